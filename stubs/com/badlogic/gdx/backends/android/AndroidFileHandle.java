// Stand-in for libGDX's AndroidFileHandle: Internal files read through Context.getAssets(), Local ones under getFilesDir().
package com.badlogic.gdx.backends.android;

import android.content.Context;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidFileHandle extends com.badlogic.gdx.files.FileHandle {
    final Context context;

    AndroidFileHandle(Context context, String path, Files.FileType type) {
        super(path, type);
        this.context = context;
    }

    private AndroidFileHandle(AndroidFileHandle from, File file) {
        super(file, from.type);
        context = from.context;
    }

    @Override
    public InputStream read() {
        try {
            return type == Files.FileType.Internal ? context.getAssets().open(path()) : new FileInputStream(file());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this + " (" + type + ")", e);
        }
    }

    @Override
    public boolean exists() {
        if (type == Files.FileType.Local) return file().exists();
        try {
            read().close();
            return true;
        } catch (Exception notAFile) {
            try {
                return context.getAssets().list(path()).length > 0;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Override
    public long length() {
        if (type == Files.FileType.Local) return file().length();
        long length = 0;
        try (InputStream in = read()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) length += n;
        } catch (Exception e) {
            return 0;
        }
        return length;
    }

    @Override
    public File file() {
        return type == Files.FileType.Local ? new File(context.getFilesDir(), path()) : file;
    }

    @Override
    public com.badlogic.gdx.files.FileHandle child(String name) {
        return new AndroidFileHandle(this, path().isEmpty() ? new File(name) : new File(file, name));
    }

    @Override
    public com.badlogic.gdx.files.FileHandle sibling(String name) {
        // At the root this gives a handle named name; libGDX throws GdxRuntimeException there.
        String parent = file.getParent();
        return new AndroidFileHandle(this, parent == null ? new File(name) : new File(parent, name));
    }

    @Override
    public com.badlogic.gdx.files.FileHandle parent() {
        File parent = file.getParentFile();
        return new AndroidFileHandle(this, parent == null ? new File("") : parent);
    }
}
