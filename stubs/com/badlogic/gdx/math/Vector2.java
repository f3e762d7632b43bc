// Stand-in for libGDX's Vector2 (real name).
package com.badlogic.gdx.math;

/** x, y are read under two names (x, y and d, e): a(x, y) writes both pairs, so writers must go through it. */
public class Vector2 extends ad {
    public float x, y;

    public Vector2 a(float x, float y) {
        super.a(x, y);
        this.x = x;
        this.y = y;
        return this;
    }
}
