// Stand-in for libGDX's BoundingBox.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class BoundingBox {
    public final Vector3 min = new Vector3(), max = new Vector3();

    public BoundingBox() {
        // Starts as an inverted infinite box; libGDX's constructor gives a zero-size box at the
        // origin.
        inf();
    }

    public BoundingBox inf() {
        min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        return this;
    }

    public BoundingBox ext(float x, float y, float z) {
        min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
        max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
        return this;
    }

    public Vector3 getDimensions(Vector3 out) {
        return out.set(max).sub(min);
    }

    public Vector3 getMax(Vector3 out) {
        return out.set(max);
    }
}
