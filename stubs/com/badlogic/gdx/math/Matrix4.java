// Stand-in for libGDX's Matrix4 (column-major 4x4 matrix).
package com.badlogic.gdx.math;

public class Matrix4 {
    /** Values in column-major order: element (row r, column c) is a[c * 4 + r]. */
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4(Matrix4 m) {
        set(m);
    }

    /** Identity. */
    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0);
        val[0] = val[5] = val[10] = val[15] = 1;
        return this;
    }

    public Matrix4 set(Matrix4 m) {
        System.arraycopy(m.val, 0, val, 0, 16);
        return this;
    }

    /** Sets this to the 2D affine transform. */
    public Matrix4 set(Affine2 t) {
        idt();
        val[0] = t.m00;
        val[4] = t.m01;
        val[12] = t.m02;
        val[1] = t.m10;
        val[5] = t.m11;
        val[13] = t.m12;
        return this;
    }

    /** this = this * m. */
    public Matrix4 mul(Matrix4 m) {
        mul(val, m.val);
        return this;
    }

    static void mul(float[] l, float[] r) {
        float[] t = new float[16];
        for (int c = 0; c < 4; c++)
            for (int row = 0; row < 4; row++) {
                float s = 0;
                for (int k = 0; k < 4; k++)
                    s += l[k * 4 + row] * r[c * 4 + k];
                t[c * 4 + row] = s;
            }
        System.arraycopy(t, 0, l, 0, 16);
    }

    public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
        idt();
        val[0] = 2 / width;
        val[5] = 2 / height;
        val[10] = -2;
        val[12] = -(2 * x + width) / width;
        val[13] = -(2 * y + height) / height;
        val[14] = -1;
        return this;
    }

    public Matrix4 setTranslation(float x, float y, float z) {
        val[12] = x;
        val[13] = y;
        val[14] = z;
        return this;
    }

    public Matrix4 setToTranslation(float x, float y, float z) {
        return idt().setTranslation(x, y, z);
    }

    /** translate (post-multiplied). */
    public Matrix4 translate(float x, float y, float z) {
        for (int r = 0; r < 4; r++)
            val[12 + r] += val[r] * x + val[4 + r] * y + val[8 + r] * z;
        return this;
    }

    /** rotate about an axis by degrees (post-multiplied). */
    public Matrix4 rotate(float ax, float ay, float az, float degrees) {
        float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (degrees == 0 || len == 0) return this;
        ax /= len;
        ay /= len;
        az /= len;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1 - c;
        float[] r = new float[16];
        r[0] = t * ax * ax + c;
        r[4] = t * ax * ay - s * az;
        r[8] = t * ax * az + s * ay;
        r[1] = t * ax * ay + s * az;
        r[5] = t * ay * ay + c;
        r[9] = t * ay * az - s * ax;
        r[2] = t * ax * az - s * ay;
        r[6] = t * ay * az + s * ax;
        r[10] = t * az * az + c;
        r[15] = 1;
        mul(val, r);
        return this;
    }

    /** scale (post-multiplied). */
    public Matrix4 scale(float x, float y, float z) {
        for (int r = 0; r < 4; r++) {
            val[r] *= x;
            val[4 + r] *= y;
            val[8 + r] *= z;
        }
        return this;
    }

    /** Inverts this matrix (left unchanged when singular). */
    public Matrix4 inv() {
        float[] m = val, inv = new float[16];
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        // A singular matrix is left unchanged here; libGDX's inv() throws a RuntimeException for a
        // non-invertible matrix.
        if (det == 0) return this;
        for (int i = 0; i < 16; i++)
            m[i] = inv[i] / det;
        return this;
    }

    /** Perspective projection (fovy in degrees). */
    public Matrix4 setToProjection(float near, float far, float fovy, float aspect) {
        java.util.Arrays.fill(val, 0);
        float fd = (float) (1 / Math.tan(Math.toRadians(fovy) / 2));
        val[0] = fd / aspect;
        val[5] = fd;
        val[10] = (far + near) / (near - far);
        val[11] = -1;
        val[14] = 2 * far * near / (near - far);
        return this;
    }

    /** View matrix looking from position towards target. */
    public Matrix4 setToLookAt(Vector3 position, Vector3 target, Vector3 up) {
        Vector3 f = new Vector3().set(target).sub(position).nor();
        Vector3 s = new Vector3().set(f).crs(up).nor();
        Vector3 u = new Vector3().set(s).crs(f).nor();
        idt();
        val[0] = s.x;
        val[4] = s.y;
        val[8] = s.z;
        val[1] = u.x;
        val[5] = u.y;
        val[9] = u.z;
        val[2] = -f.x;
        val[6] = -f.y;
        val[10] = -f.z;
        return translate(-position.x, -position.y, -position.z);
    }
}
