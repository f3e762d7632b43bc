// Stand-in for libGDX's AndroidFileHandle: Internal files read through Context.getAssets(), Local ones under getFilesDir().
package com.badlogic.gdx.backends.android;

import android.content.Context;

import com.badlogic.gdx.f;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidFileHandle extends com.badlogic.gdx.c.a {
    final Context context;

    AndroidFileHandle(Context context, String path, f type) {
        super(path, type);
        this.context = context;
    }

    private AndroidFileHandle(AndroidFileHandle from, File file) {
        super(file, from.b);
        context = from.context;
    }

    @Override
    public InputStream b() {
        try {
            return b == f.Internal ? context.getAssets().open(f()) : new FileInputStream(e());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this + " (" + b + ")", e);
        }
    }

    @Override
    public boolean c() {
        if (b == f.Local) return e().exists();
        try {
            b().close();
            return true;
        } catch (Exception notAFile) {
            try {
                return context.getAssets().list(f()).length > 0;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Override
    public long d() {
        if (b == f.Local) return e().length();
        long length = 0;
        try (InputStream in = b()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) length += n;
        } catch (Exception e) {
            return 0;
        }
        return length;
    }

    @Override
    public File e() {
        return b == f.Local ? new File(context.getFilesDir(), f()) : a;
    }

    @Override
    public com.badlogic.gdx.c.a a(String name) {
        return new AndroidFileHandle(this, f().isEmpty() ? new File(name) : new File(a, name));
    }

    @Override
    public com.badlogic.gdx.c.a b(String name) {
        String parent = a.getParent();
        return new AndroidFileHandle(this, parent == null ? new File(name) : new File(parent, name));
    }

    @Override
    public com.badlogic.gdx.c.a a() {
        File parent = a.getParentFile();
        return new AndroidFileHandle(this, parent == null ? new File("") : parent);
    }
}
