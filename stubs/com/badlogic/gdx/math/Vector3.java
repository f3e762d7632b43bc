// Stand-in for libGDX's Vector3.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 v) {
        return set(v.x, v.y, v.z);
    }

    public Vector3 scl(float s) {
        return set(x * s, y * s, z * s);
    }

    public Vector3 add(Vector3 v) {
        return set(x + v.x, y + v.y, z + v.z);
    }

    public Vector3 sub(Vector3 v) {
        return set(x - v.x, y - v.y, z - v.z);
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public Vector3 nor() {
        float len = len();
        return len == 0 || len == 1 ? this : scl(1 / len);
    }

    public float dot(Vector3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public Vector3 crs(Vector3 v) {
        return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    /** Multiplies by the matrix, then divides by w. */
    public Vector3 prj(Matrix4 matrix) {
        float[] m = matrix.val;
        float w = 1f / (x * m[3] + y * m[7] + z * m[11] + m[15]);
        return set((x * m[0] + y * m[4] + z * m[8] + m[12]) * w, (x * m[1] + y * m[5] + z * m[9] + m[13]) * w,
                (x * m[2] + y * m[6] + z * m[10] + m[14]) * w);
    }

    /** Multiplies by the matrix as a point (w = 1). */
    public Vector3 mul(Matrix4 matrix) {
        float[] m = matrix.val;
        return set(x * m[0] + y * m[4] + z * m[8] + m[12], x * m[1] + y * m[5] + z * m[9] + m[13],
                x * m[2] + y * m[6] + z * m[10] + m[14]);
    }
}
