// Stand-in for libGDX's FileHandle: a file of the given type on java.io.File. Every read goes through read(), which
// Android's internal files (a backend subclass) override with child, sibling, parent, exists and length.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    protected File file;
    protected Files.FileType type;

    protected FileHandle() {
    }

    public FileHandle(File file, Files.FileType type) {
        this.file = file;
        this.type = type;
    }

    public FileHandle(String path, Files.FileType type) {
        this(new File(path), type);
    }

    public FileHandle child(String name) {
        return new FileHandle(file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
    }

    public FileHandle sibling(String name) {
        // At the root this gives a handle named name; libGDX throws GdxRuntimeException instead.
        String parent = file.getParent();
        return new FileHandle(parent == null ? new File(name) : new File(parent, name), type);
    }

    public FileHandle parent() {
        File parent = file.getParentFile();
        return new FileHandle(parent != null ? parent : new File(type == Files.FileType.Absolute ? "/" : ""), type);
    }

    /** read; throws GdxRuntimeException when the file cannot be opened */
    public InputStream read() {
        try {
            // Only Classpath files are read from the classpath here; libGDX also falls back to it
            // for an Internal or Local file missing on disk.
            if (type == Files.FileType.Classpath) {
                InputStream in = FileHandle.class.getResourceAsStream("/" + path());
                if (in == null) throw new IOException("not found");
                return in;
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this + " (" + type + ")", e);
        }
    }

    public boolean exists() {
        // An Internal file counts only if it is on disk here; libGDX also looks for it on the
        // classpath.
        return type == Files.FileType.Classpath ? FileHandle.class.getResource("/" + path()) != null : file.exists();
    }

    public long length() {
        // The type is ignored here; libGDX counts a Classpath file's bytes by reading its stream.
        return file.length();
    }

    public File file() {
        return file;
    }

    public String path() {
        return file.getPath().replace('\\', '/');
    }

    public String name() {
        return file.getName();
    }

    public String extension() {
        String name = name();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public String nameWithoutExtension() {
        String name = name();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public String pathWithoutExtension() {
        String path = path();
        int dot = path.lastIndexOf('.');
        return dot <= path.lastIndexOf('/') ? path : path.substring(0, dot);
    }

    public Files.FileType type() {
        return type;
    }

    /** readString (UTF-8) */
    public String readString() {
        // Always UTF-8 here; libGDX's readString() uses the platform's default charset.
        return new String(readAll(), StandardCharsets.UTF_8);
    }

    /** Reads up to size bytes, returns how many were read */
    public int readBytes(byte[] bytes, int offset, int size) {
        int read = 0;
        try (InputStream in = read()) {
            while (read < size) {
                int n = in.read(bytes, offset + read, size - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this, e);
        }
        return read;
    }

    private byte[] readAll() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this, e);
        }
    }

    public String toString() {
        return path();
    }
}
