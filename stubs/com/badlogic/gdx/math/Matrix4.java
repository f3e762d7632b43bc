// Stand-in for libGDX's Matrix4 (column-major 4x4 matrix, members under their obfuscated names).
package com.badlogic.gdx.math;

public class Matrix4 {
    /** Values in column-major order: element (row r, column c) is a[c * 4 + r]. */
    public final float[] a = new float[16];

    public Matrix4() {
        a();
    }

    public Matrix4(Matrix4 m) {
        a(m);
    }

    /** Identity. */
    public Matrix4 a() {
        java.util.Arrays.fill(a, 0);
        a[0] = a[5] = a[10] = a[15] = 1;
        return this;
    }

    public Matrix4 a(Matrix4 m) {
        System.arraycopy(m.a, 0, a, 0, 16);
        return this;
    }

    /** Sets this to the 2D affine transform. */
    public Matrix4 a(x t) {
        a();
        a[0] = t.m00;
        a[4] = t.m01;
        a[12] = t.m02;
        a[1] = t.m10;
        a[5] = t.m11;
        a[13] = t.m12;
        return this;
    }

    /** this = this * m. */
    public Matrix4 b(Matrix4 m) {
        mul(a, m.a);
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

    /** setToOrtho2D. */
    public Matrix4 b(float x, float y, float width, float height) {
        a();
        a[0] = 2 / width;
        a[5] = 2 / height;
        a[10] = -2;
        a[12] = -(2 * x + width) / width;
        a[13] = -(2 * y + height) / height;
        a[14] = -1;
        return this;
    }

    /** setTranslation. */
    public Matrix4 a(float x, float y, float z) {
        a[12] = x;
        a[13] = y;
        a[14] = z;
        return this;
    }

    /** setToTranslation. */
    public Matrix4 b(float x, float y, float z) {
        return a().a(x, y, z);
    }

    /** translate (post-multiplied). */
    public Matrix4 c(float x, float y, float z) {
        for (int r = 0; r < 4; r++)
            a[12 + r] += a[r] * x + a[4 + r] * y + a[8 + r] * z;
        return this;
    }

    /** rotate about an axis by degrees (post-multiplied). */
    public Matrix4 c(float ax, float ay, float az, float degrees) {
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
        mul(a, r);
        return this;
    }

    /** scale (post-multiplied). */
    public Matrix4 d(float x, float y, float z) {
        for (int r = 0; r < 4; r++) {
            a[r] *= x;
            a[4 + r] *= y;
            a[8 + r] *= z;
        }
        return this;
    }

    /** Inverts this matrix (left unchanged when singular). */
    public Matrix4 inv() {
        float[] m = a, inv = new float[16];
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
        if (det == 0) return this;
        for (int i = 0; i < 16; i++)
            m[i] = inv[i] / det;
        return this;
    }

    /** Perspective projection (fovy in degrees). */
    public Matrix4 setToProjection(float near, float far, float fovy, float aspect) {
        java.util.Arrays.fill(a, 0);
        float fd = (float) (1 / Math.tan(Math.toRadians(fovy) / 2));
        a[0] = fd / aspect;
        a[5] = fd;
        a[10] = (far + near) / (near - far);
        a[11] = -1;
        a[14] = 2 * far * near / (near - far);
        return this;
    }

    /** View matrix looking from position towards target. */
    public Matrix4 setToLookAt(Vector3 position, Vector3 target, Vector3 up) {
        Vector3 f = new Vector3().a(target).c(position).c();
        Vector3 s = new Vector3().a(f).crs(up).c();
        Vector3 u = new Vector3().a(s).crs(f).c();
        a();
        a[0] = s.x;
        a[4] = s.y;
        a[8] = s.z;
        a[1] = u.x;
        a[5] = u.y;
        a[9] = u.z;
        a[2] = -f.x;
        a[6] = -f.y;
        a[10] = -f.z;
        return c(-position.x, -position.y, -position.z);
    }
}
