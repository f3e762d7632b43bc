// Stand-in for libGDX's Affine2: a 2D affine transform.
package com.badlogic.gdx.math;

public class Affine2 {
    public float m00 = 1, m01, m02, m10, m11 = 1, m12;

    public Affine2 setToTranslation(float tx, float ty) {
        m00 = m11 = 1;
        m01 = m10 = 0;
        m02 = tx;
        m12 = ty;
        return this;
    }

    /** translate (post-multiplied). */
    public Affine2 translate(float tx, float ty) {
        m02 += m00 * tx + m01 * ty;
        m12 += m10 * tx + m11 * ty;
        return this;
    }

    /** rotate by degrees (post-multiplied). */
    public Affine2 rotate(float degrees) {
        if (degrees == 0) return this;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float a00 = m00 * c + m01 * s, a01 = -m00 * s + m01 * c;
        float a10 = m10 * c + m11 * s, a11 = -m10 * s + m11 * c;
        m00 = a00;
        m01 = a01;
        m10 = a10;
        m11 = a11;
        return this;
    }

    /** scale (post-multiplied). */
    public Affine2 scale(float sx, float sy) {
        m00 *= sx;
        m10 *= sx;
        m01 *= sy;
        m11 *= sy;
        return this;
    }

    /** this = this * other. */
    public Affine2 mul(Affine2 o) {
        float a00 = m00 * o.m00 + m01 * o.m10, a01 = m00 * o.m01 + m01 * o.m11, a02 = m00 * o.m02 + m01 * o.m12 + m02;
        float a10 = m10 * o.m00 + m11 * o.m10, a11 = m10 * o.m01 + m11 * o.m11, a12 = m10 * o.m02 + m11 * o.m12 + m12;
        m00 = a00;
        m01 = a01;
        m02 = a02;
        m10 = a10;
        m11 = a11;
        m12 = a12;
        return this;
    }
}
