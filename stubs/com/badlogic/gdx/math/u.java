// Stand-in for libGDX's MathUtils (obfuscated name u; its other members are MathUtils').
package com.badlogic.gdx.math;

public class u extends MathUtils {
    /** random(start, end), both inclusive */
    public static int a(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }
}
