// Stand-in for libGDX's TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    Texture texture;
    float u, v, u2, v2;

    TextureRegion() {
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        setRegion(texture, x, y, width, height);
    }

    /**
     * Sets only u, v, u2, v2; libGDX also sets regionWidth and regionHeight.
     */
    void setRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        float w = texture.getWidth(), h = texture.getHeight();
        u = x / w;
        v = y / h;
        u2 = (x + width) / w;
        v2 = (y + height) / h;
    }

    public Texture getTexture() {
        return texture;
    }

    public float getU() {
        return u;
    }

    public float getV() {
        return v;
    }

    public float getU2() {
        return u2;
    }

    public float getV2() {
        return v2;
    }
}
