/*
 * Draws an icon and a text label over it within the actor's own bounds, rotation and scale. The
 * tint is the actor's colour with its alpha multiplied by parent alpha. The widget does not take
 * touches.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.drawable.RegionDrawable;
import com.pelsatix.engine.ui.drawable.TextDrawable;

public class TextImageWidget extends LayoutActor
{
    public RegionDrawable icon;
    public TextDrawable label;
    protected Color tint = new Color();

    public TextImageWidget()
    {
        // The no-argument and text-only forms pass a one-element array holding a null region,
        // while the regions-only form passes null text.
        this((String) null, (TextureAtlas.AtlasRegion) null);
    }

    public TextImageWidget(TextureAtlas.AtlasRegion... regions)
    {
        this(null, regions);
    }

    public TextImageWidget(String text)
    {
        this(text, (TextureAtlas.AtlasRegion) null);
    }

    public TextImageWidget(String text, TextureAtlas.AtlasRegion... regions)
    {
        this.layout.sizeTo(0, 1);
        this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        this.label = new TextDrawable(text);
        this.icon = new RegionDrawable(regions);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The same tint object is reused each frame; actor alpha 1 under parentAlpha 0.5 gives
        // 0.5.
        this.tint.set(this.getColor());
        this.tint.a *= parentAlpha;

        float width = this.getWidth();
        float height = this.getHeight();
        float x = this.getX();
        float y = this.getY();

        float originX = this.getOriginX();
        float originY = this.getOriginY();
        // scaleX serves both axes, and scaleY is never read.
        float scale = this.getScaleX();
        float rotation = this.getRotation();

        this.icon.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
        // The label is drawn after the icon, so the text lies on top.
        this.label.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
    }
}
