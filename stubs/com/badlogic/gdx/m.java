// Stand-in for libGDX's Input.TextInputListener (obfuscated name m).
package com.badlogic.gdx;

public interface m {
    /** input */
    void a(String text);

    /** canceled */
    void a();
}
