// Stand-in for libGDX's Interpolation (obfuscated name d; the same curves as Interpolation's fields).
package com.badlogic.gdx.math;

public abstract class d extends Interpolation {
    /** linear */
    public static final d a = new d() {
        public float apply(float a) {
            return a;
        }
    };
    public static final d o = of(Interpolation.o), p = of(Interpolation.p), q = of(Interpolation.q),
            C = of(Interpolation.C), I = of(Interpolation.I);

    private static d of(Interpolation curve) {
        return new d() {
            public float apply(float a) {
                return curve.apply(a);
            }
        };
    }
}
