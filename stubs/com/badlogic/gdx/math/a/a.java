// Stand-in for libGDX's BoundingBox (obfuscated name a).
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

public class a {
    public final Vector3 min = new Vector3(), max = new Vector3();

    public a() {
        inf();
    }

    public a inf() {
        min.a(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.a(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        return this;
    }

    public a ext(float x, float y, float z) {
        min.a(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
        max.a(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
        return this;
    }

    /** getDimensions. */
    public Vector3 a(Vector3 out) {
        return out.a(max).c(min);
    }

    /** getMax. */
    public Vector3 b(Vector3 out) {
        return out.a(max);
    }
}
