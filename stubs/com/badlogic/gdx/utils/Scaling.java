// Stand-in for libGDX's Scaling.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

/**
 * Only fit, fill and stretch exist here; libGDX also has fillX, fillY, stretchX, stretchY and
 * none.
 */
public enum Scaling {
    /** keeps the aspect ratio and fits inside the target */
    fit,
    /** keeps the aspect ratio and covers the target */
    fill,
    /** takes the target size */
    stretch;

    /** apply: the size of a source scaled into the target */
    public Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        if (this == stretch) return new Vector2().set(targetWidth, targetHeight);
        float sx = targetWidth / sourceWidth, sy = targetHeight / sourceHeight;
        float scale = this == fit ? Math.min(sx, sy) : Math.max(sx, sy);
        return new Vector2().set(sourceWidth * scale, sourceHeight * scale);
    }
}
