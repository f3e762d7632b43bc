// Stand-in for libGDX's Color.
package com.badlogic.gdx.graphics;

public class Color {
    /** WHITE. */
    public static final Color d = new Color(1, 1, 1, 1);
    /** BLACK. */
    public static final Color e = new Color(0, 0, 0, 1);
    /** A named colour (sky blue). */
    public static final Color k = new Color(0.53f, 0.81f, 0.92f, 1);

    public float r, g, b, a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        a(r, g, b, a);
    }

    public Color(Color color) {
        a(color);
    }

    public Color a(Color color) {
        return a(color.r, color.g, color.b, color.a);
    }

    public Color set(Color color) {
        return a(color);
    }

    public Color a(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return clamp();
    }

    /** mul. */
    public Color b(Color color) {
        return a(r * color.r, g * color.g, b * color.b, a * color.a);
    }

    private Color clamp() {
        r = Math.max(0, Math.min(1, r));
        g = Math.max(0, Math.min(1, g));
        b = Math.max(0, Math.min(1, b));
        a = Math.max(0, Math.min(1, a));
        return this;
    }

    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
