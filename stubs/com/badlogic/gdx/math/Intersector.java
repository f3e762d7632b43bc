// Stand-in for libGDX's Intersector.
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

public final class Intersector {
    /** Writes the hit point into out (if not null). */
    public static boolean intersectRayPlane(Ray ray, Plane plane, Vector3 out) {
        float denom = ray.direction.dot(plane.normal);
        if (denom != 0) {
            float s = -(ray.origin.dot(plane.normal) + plane.d) / denom;
            if (s < 0) return false;
            if (out != null) out.set(ray.direction).scl(s).add(ray.origin);
            return true;
        } else if (ray.origin.dot(plane.normal) + plane.d == 0) {
            if (out != null) out.set(ray.origin);
            return true;
        }
        return false;
    }
}
