// Stand-in for libGDX's FrameBuffer: nothing is rendered into it.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class FrameBuffer {
    private final Texture texture;

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        texture = new Texture(width, height);
    }

    /**
     * No GL framebuffer is bound, so drawing never reaches the colour texture.
     */
    public void begin() {
    }

    public void end() {
    }

    public Texture getColorBufferTexture() {
        return texture;
    }

    public int getWidth() {
        return texture.getWidth();
    }

    public int getHeight() {
        return texture.getHeight();
    }

    public void dispose() {
    }
}
