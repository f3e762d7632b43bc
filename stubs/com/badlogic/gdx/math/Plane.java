// Stand-in for libGDX's Plane: normal . p + d = 0.
package com.badlogic.gdx.math;

public class Plane {
    public final Vector3 normal = new Vector3();
    public float d;

    public Plane(Vector3 normal, float d) {
        this.normal.set(normal).nor();
        this.d = d;
    }
}
