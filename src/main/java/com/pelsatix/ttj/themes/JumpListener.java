/*
 * Callbacks that carry the x and y coordinates at which a landing or a take-off happens.
 */
package com.pelsatix.ttj.themes;

/**
 * Lets callers place an object at a point or shift it by an offset.
 */
public interface JumpListener {
    void onLand(float x, float y);
    void onTakeOff(float x, float y);
}
