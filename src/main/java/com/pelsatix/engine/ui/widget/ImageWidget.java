/*
 * Draws a single region drawable across the actor's own bounds, rotation and scale. The tint is
 * the actor's colour with its alpha multiplied by parent alpha.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.drawable.RegionDrawable;

public class ImageWidget extends LayoutActor
{
    public RegionDrawable icon;
    protected Color tint = new Color();

    public ImageWidget(TextureAtlas.AtlasRegion... regions)
    {
        this.layout.size(1);
        // Touches pass through this widget to whatever lies behind it.
        this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        this.icon = new RegionDrawable(regions);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // One Color is reused every frame. Its alpha combines the actor's and the parent's, so 0.8
        // * 0.5 gives 0.4.
        this.tint.set(this.getColor());
        this.tint.a *= parentAlpha;

        float width = this.getWidth();
        float height = this.getHeight();
        float x = this.getX();
        float y = this.getY();

        float originX = this.getOriginX();
        float originY = this.getOriginY();
        // Only scaleX is read, and it is used for both axes.
        float scale = this.getScaleX();
        float rotation = this.getRotation();

        this.icon.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
    }
}
