// Stand-in for libGDX's FrameBuffer: nothing is rendered into it.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.q;

public class FrameBuffer {
    private final q texture;

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        texture = new q(width, height);
    }

    /** begin. */
    public void e() {
    }

    /** end. */
    public void g() {
    }

    /** getColorBufferTexture. */
    public q i() {
        return texture;
    }

    /** getWidth. */
    public int k() {
        return texture.a();
    }

    /** getHeight. */
    public int j() {
        return texture.b();
    }

    /** dispose. */
    public void d() {
    }
}
