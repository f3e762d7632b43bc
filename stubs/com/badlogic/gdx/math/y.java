// Stand-in for libGDX's Plane (obfuscated name y): normal . p + d = 0.
package com.badlogic.gdx.math;

public class y {
    public final Vector3 a = new Vector3();
    public float b;

    public y(Vector3 normal, float d) {
        a.a(normal).c();
        b = d;
    }
}
