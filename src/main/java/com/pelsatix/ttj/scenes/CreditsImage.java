/*
 * Credits entry that shows an atlas image centred horizontally and scaled by the scene's scale
 * factor.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

class CreditsImage implements CreditsItem {
    final CreditsScene scene;
    final TextureAtlas.AtlasRegion texture;
    final float width;
    final float height;
    /**
     * Left edge, set by layout and read by draw.
     */
    float x;

    CreditsImage(CreditsScene scene, TextureAtlas.AtlasRegion t, float w) {
        this.scene = scene;
        this.texture = t;
        this.width = w;
        // Height keeps the region's aspect ratio: width 200 on a 100x50 region gives 100.
        this.height = w / t.originalWidth * t.originalHeight;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public void layout() {
        // Centres the scaled width: viewWidth 800, width 200 and scale 2 give x = 200. Draw
        // uses the same scaled size.
        this.x = 0.5f * (this.scene.viewWidth - this.width * this.scene.scale);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float y) {
        if (!this.texture.rotate) {
            batch.draw(this.texture, this.x, y, this.width * this.scene.scale, this.height * this.scene.scale);
        } else {
            // Rotated regions pass the clockwise flag so the packed image appears upright.
            batch.draw(this.texture, x, y, x, y, width * this.scene.scale, height * this.scene.scale, 1, 1, 0, true);
        }
    }
}
