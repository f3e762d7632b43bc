// Stand-in for libGDX's AnimationController.AnimationListener (obfuscated name c); the game implements it.
package com.badlogic.gdx.graphics.a.e;

public interface c {
    /** onEnd. */
    void a(b animation);

    /** onLoop. */
    void b(b animation);
}
