/*
 * Empty credits row that only contributes a fixed height, leaving a vertical gap between other
 * entries. Its layout and draw do nothing.
 */
package com.pelsatix.ttj.scenes;

class CreditsSpacer implements CreditsItem {
    final CreditsScene scene;
    final float height;

    CreditsSpacer(CreditsScene scene, float height) {
        this.scene = scene;
        this.height = height;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public void layout() {
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float y) {
    }
}
