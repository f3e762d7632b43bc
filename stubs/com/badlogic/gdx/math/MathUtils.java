// Stand-in for libGDX's MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    /**
     * A java.util.Random, not libGDX's RandomXS128, so a seeded sequence differs.
     */
    public static Random random = new Random();

    /** In [0, 1). */
    public static float random() {
        return random.nextFloat();
    }

    /**
     * Exact here; libGDX's cos reads a lookup table, so values differ slightly.
     */
    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

        public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** start to end, both inclusive */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /** 0 to range, both inclusive */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    public static float random(float range) {
        return random.nextFloat() * range;
    }

    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
