// Stand-in for libGDX's PerspectiveCamera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class PerspectiveCamera extends Camera {
    /** fieldOfView (degrees). */
    public float m = 67;

    @Override
    public void a(boolean updateFrustum) {
        d.setToProjection(Math.abs(h), Math.abs(i), m, j / k);
        e.setToLookAt(a, new Vector3().set(a).add(b), c);
        f.set(d).mul(e);
        if (updateFrustum) g.set(f).inv();
    }
}
