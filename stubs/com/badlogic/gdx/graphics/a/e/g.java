// Stand-in for libGDX's TextureBinder (obfuscated name g); the game implements it.
package com.badlogic.gdx.graphics.a.e;

public interface g {
    /** begin. */
    void a();

    /** end. */
    void b();

    /** bind. */
    int a(com.badlogic.gdx.graphics.GLTexture texture);

    /** getBindCount. */
    int c();

    /** resetCounts. */
    void d();
}
