// Stand-in for libGDX's Interpolation: the curves the game uses.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public abstract float apply(float a);

    public static final Interpolation linear = new Interpolation() {
        public float apply(float a) {
            return a;
        }
    };
    /** (1 - cos(pi a)) / 2 */
    public static final Interpolation sine = new Interpolation() {
        public float apply(float a) {
            return (1 - (float) Math.cos(a * Math.PI)) / 2;
        }
    };
    public static final Interpolation sineIn = new Interpolation() {
        public float apply(float a) {
            return 1 - (float) Math.cos(a * Math.PI / 2);
        }
    };
    public static final Interpolation sineOut = new Interpolation() {
        public float apply(float a) {
            return (float) Math.sin(a * Math.PI / 2);
        }
    };
    /** An exponentially damped oscillation settling on 1 */
    public static final Interpolation elasticOut = new Interpolation() {
        public float apply(float a) {
            if (a <= 0) return 0;
            if (a >= 1) return 1;
            // Not libGDX's ElasticOut(2, 10, 7, 1): this curve swings fewer times before settling,
            // though both give 0 at 0 and 1 at 1.
            return (float) (Math.pow(2, -10 * a) * Math.sin((10 * a - 0.75) * (2 * Math.PI / 3)) + 1);
        }
    };
    /** Overshoots past 1 and comes back (back-out curve, overshoot 2) */
    public static final Interpolation swingOut = new Interpolation() {
        public float apply(float a) {
            float s = 2, t = a - 1;
            return t * t * ((s + 1) * t + s) + 1;
        }
    };
    /** Parabolic bounces of decreasing height */
    public static final Interpolation bounceOut = new Interpolation() {
        public float apply(float a) {
            float k = 7.5625f, w = 2.75f;
            if (a < 1 / w) return k * a * a;
            if (a < 2 / w) return k * (a -= 1.5f / w) * a + 0.75f;
            if (a < 2.5f / w) return k * (a -= 2.25f / w) * a + 0.9375f;
            return k * (a -= 2.625f / w) * a + 0.984375f;
        }
    };
}
