// Stand-in for libGDX's NumberUtils: packed colours as floats.
package com.badlogic.gdx.utils;

public final class NumberUtils {
    /** intToFloatColor: the lowest alpha bit is dropped so the float is never NaN. */
    public static float intToFloatColor(int value) {
        return Float.intBitsToFloat(value & 0xfeffffff);
    }

    /** floatToIntColor: alpha 0..254 is stretched back to 0..255. */
    public static int floatToIntColor(float value) {
        int bits = Float.floatToRawIntBits(value);
        int alpha = (int) ((bits >>> 24) * (255f / 254f));
        return (bits & 0x00ffffff) | alpha << 24;
    }
}
