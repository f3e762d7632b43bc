package com.pelsatix.engine.ui;

/**
 * Implemented by OutlineBox, where resize advances the fade with a progress fraction and reset
 * draws.
 */
public interface Resizable
{
    void reset();

    void resize(float delta, float fraction);
}
