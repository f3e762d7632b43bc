// Stand-in for libGDX's Vector2 (real name). The code reads x, y under two names (x, y and d, e):
// a(x, y) writes both pairs; writers must go through it.
package com.badlogic.gdx.math;

public class Vector2 extends ad {
    public float x, y;

    public Vector2 a(float x, float y) {
        super.a(x, y);
        this.x = x;
        this.y = y;
        return this;
    }
}
