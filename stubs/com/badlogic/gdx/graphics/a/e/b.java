// Stand-in for libGDX's AnimationController.AnimationDesc (obfuscated name b).
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.g3d.model.Animation;

public class b {
    /** listener, animation. */
    public c a;
    public Animation b;
    /** speed, time, offset, duration. */
    public float c, d, e, f;
    /** loopCount (negative = forever). */
    public int g;

    /** Advances the time; returns the time left over after the last loop ended, else 0. */
    public float update(float delta) {
        if (g == 0 || b == null) return delta;
        float diff = c * delta;
        int loops = 1;
        if (Math.abs(f) > 1e-6f) {
            d += diff;
            loops = (int) Math.abs(d / f);
            if (d < 0) {
                loops++;
                while (d < 0)
                    d += f;
            }
            d = Math.abs(d % f);
        }
        for (int i = 0; i < loops; i++) {
            if (g > 0) g--;
            if (g != 0 && a != null) a.b(this);
            if (g == 0) {
                float left = (loops - 1 - i) * f + (diff < 0 ? f - d : d);
                d = diff < 0 ? 0 : f;
                if (a != null) a.a(this);
                return left;
            }
        }
        return 0;
    }
}
