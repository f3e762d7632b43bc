/*
 * Receives SwipeDetector's taps and long presses with coordinates, and swipes as direction codes 1
 * to 4.
 */
package com.pelsatix.engine;

public interface SwipeListener {
    void onTap(float x, float y);

    void onSwipe(int direction);

    void onLongPress(float x, float y);
}
