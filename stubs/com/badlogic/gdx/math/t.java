// Stand-in for libGDX's Intersector (obfuscated name t).
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.a.b;

public final class t {
    /** intersectRayPlane: writes the hit point into out (if not null). */
    public static boolean a(b ray, y plane, Vector3 out) {
        float denom = ray.b.dot(plane.a);
        if (denom != 0) {
            float s = -(ray.a.dot(plane.a) + plane.b) / denom;
            if (s < 0) return false;
            if (out != null) out.a(ray.b).a(s).b(ray.a);
            return true;
        } else if (ray.a.dot(plane.a) + plane.b == 0) {
            if (out != null) out.a(ray.a);
            return true;
        }
        return false;
    }
}
