// Stand-in for libGDX's Disposable (real name; extends the obfuscated i).
package com.badlogic.gdx.utils;

public interface Disposable extends i {
    void dispose();

    default void d() {
        dispose();
    }
}
