// Stand-in for libGDX's Disposable (obfuscated name i; method d() is dispose).
package com.badlogic.gdx.utils;

public interface i {
    void d();

    default void dispose() {
        d();
    }
}
