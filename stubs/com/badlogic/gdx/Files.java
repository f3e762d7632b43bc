// Stand-in for libGDX's Files.
package com.badlogic.gdx;

public interface Files {
    com.badlogic.gdx.c.a getFileHandle(String path, f type);

    /** classpath */
    default com.badlogic.gdx.c.a a(String path) {
        return getFileHandle(path, f.Classpath);
    }

    /** internal */
    default com.badlogic.gdx.c.a b(String path) {
        return getFileHandle(path, f.Internal);
    }

    /** external */
    default com.badlogic.gdx.c.a c(String path) {
        return getFileHandle(path, f.External);
    }

    /** absolute */
    default com.badlogic.gdx.c.a d(String path) {
        return getFileHandle(path, f.Absolute);
    }

    /** local */
    default com.badlogic.gdx.c.a e(String path) {
        return getFileHandle(path, f.Local);
    }
}
