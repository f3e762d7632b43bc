// Stand-in for libGDX's Vector2 (obfuscated name ad; fields d, e are x, y). Vector2 extends it.
package com.badlogic.gdx.math;

public class ad {
    public float d, e;

    /** set */
    public ad a(float x, float y) {
        d = x;
        e = y;
        return this;
    }
}
