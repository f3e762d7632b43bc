// Stand-in for libGDX's TextureBinder; the game implements it.
package com.badlogic.gdx.graphics.g3d.utils;

public interface TextureBinder {
    void begin();

    void end();

    int bind(com.badlogic.gdx.graphics.GLTexture texture);

    int getBindCount();

    void resetCounts();
}
