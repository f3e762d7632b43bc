// Stand-in for libGDX's FileHandle (obfuscated name c.a).
package com.badlogic.gdx.c;

import com.badlogic.gdx.f;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;

/**
 * A file of the given type on java.io.File. Android's internal files are a backend subclass that overrides b(), c(),
 * d(), a(String), b(String) and a().
 */
public class a extends FileHandle {
    protected a() {
    }

    public a(File file, f type) {
        super(file, type);
    }

    public a(String path, f type) {
        super(new File(path), type);
    }

    /** child */
    public a a(String name) {
        return new a(a.getPath().isEmpty() ? new File(name) : new File(a, name), b);
    }

    /** sibling */
    public a b(String name) {
        String parent = a.getParent();
        return new a(parent == null ? new File(name) : new File(parent, name), b);
    }

    /** parent */
    public a a() {
        File parent = a.getParentFile();
        return new a(parent != null ? parent : new File(b == f.Absolute ? "/" : ""), b);
    }
}
