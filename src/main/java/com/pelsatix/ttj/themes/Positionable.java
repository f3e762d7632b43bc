package com.pelsatix.ttj.themes;

/**
 * Lets callers place an object at a point or shift it by an offset.
 */
public interface Positionable {
    void setPosition(float x, float y);
    void translate(float x, float y);
}
