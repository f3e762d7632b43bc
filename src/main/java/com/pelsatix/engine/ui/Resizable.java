package com.pelsatix.engine.ui;

/**
 * Implemented by OutlineBox, where update advances the fade with a progress fraction and draw
 * draws.
 */
public interface Resizable
{
    void draw();

    void update(float delta, float fraction);
}
