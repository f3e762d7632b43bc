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

    /** getTexture. */
    public Texture k() {
        return texture;
    }

    /** getU. */
    public float l() {
        return u;
    }

    /** getV. */
    public float m() {
        return v;
    }

    /** getU2. */
    public float n() {
        return u2;
    }

    /** getV2. */
    public float o() {
        return v2;
    }
}
