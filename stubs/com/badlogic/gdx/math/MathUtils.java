// Stand-in for libGDX's MathUtils (real name; it also carries obfuscated members, and u extends it).
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static Random random = new Random();
    /** random, under its obfuscated name */
    public static Random b = random;

    /** random() in [0, 1) */
    public static float b() {
        return random.nextFloat();
    }

    /** cos(radians) */
    public static float b(float radians) {
        return (float) Math.cos(radians);
    }

    /** random(start, end) */
    public static float b(float start, float end) {
        return random(start, end);
    }

    /** clamp */
    public static float a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** sinDeg */
    public static float c(float degrees) {
        return sinDeg(degrees);
    }

    /** cosDeg */
    public static float d(float degrees) {
        return cosDeg(degrees);
    }

    /** random(range) */
    public static float e(float range) {
        return random(range);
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
