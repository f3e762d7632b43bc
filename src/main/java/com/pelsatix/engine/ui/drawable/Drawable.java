package com.pelsatix.engine.ui.drawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Common contract for UI visuals: each implementation fills a box of size w by h placed at (x, y).
 */
public interface Drawable {

    /**
     * Draws at (x, y), scaled and rotated around (originX, originY) and tinted with the given color.
     */
    void draw(Batch batch,
              float x, float y,
              float w, float h,
              float originX, float originY,
              float scaleX, float scaleY,
              float rotation,
              Color tint);
}
