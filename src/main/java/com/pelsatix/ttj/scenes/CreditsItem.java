/*
 * Common contract for a credits row: it reports its height, lays itself out and draws at a given
 * y.
 */
package com.pelsatix.ttj.scenes;

interface CreditsItem {
    void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float y);

    float getHeight();

    void layout();
}
