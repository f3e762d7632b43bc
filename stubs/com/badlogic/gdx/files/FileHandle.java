// Stand-in for libGDX's FileHandle (real name; c.a extends it). Every read goes through b().
package com.badlogic.gdx.files;

import com.badlogic.gdx.f;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class FileHandle {
    /** file */
    protected File a;
    /** type */
    protected f b;

    protected FileHandle() {
    }

    protected FileHandle(File file, f type) {
        a = file;
        b = type;
    }

    /** child */
    public abstract FileHandle a(String name);

    /** sibling */
    public abstract FileHandle b(String name);

    /** parent */
    public abstract FileHandle a();

    /** read; throws GdxRuntimeException when the file cannot be opened */
    public InputStream b() {
        try {
            if (b == f.Classpath) {
                InputStream in = FileHandle.class.getResourceAsStream("/" + f());
                if (in == null) throw new IOException("not found");
                return in;
            }
            return new FileInputStream(a);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this + " (" + b + ")", e);
        }
    }

    /** exists */
    public boolean c() {
        return b == f.Classpath ? FileHandle.class.getResource("/" + f()) != null : a.exists();
    }

    /** length */
    public long d() {
        return a.length();
    }

    /** file */
    public File e() {
        return a;
    }

    /** path */
    public String f() {
        return a.getPath().replace('\\', '/');
    }

    /** name */
    public String g() {
        return a.getName();
    }

    /** extension */
    public String h() {
        String name = g();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** nameWithoutExtension */
    public String i() {
        String name = g();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** pathWithoutExtension */
    public String j() {
        String path = f();
        int dot = path.lastIndexOf('.');
        return dot <= path.lastIndexOf('/') ? path : path.substring(0, dot);
    }

    /** type */
    public f k() {
        return b;
    }

    /** readString (UTF-8) */
    public String l() {
        return new String(readAll(), StandardCharsets.UTF_8);
    }

    /** readBytes(bytes, offset, size): reads up to size bytes, returns how many were read */
    public int a(byte[] bytes, int offset, int size) {
        int read = 0;
        try (InputStream in = b()) {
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
        try (InputStream in = b()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this, e);
        }
    }

    public String toString() {
        return f();
    }
}
