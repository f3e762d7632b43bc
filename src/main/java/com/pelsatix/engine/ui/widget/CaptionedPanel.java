/*
 * Draws a panel made of a background with a wrapped text caption over it, both through the Button
 * draw hook with the same bounds, transform and tint. Without an atlas region, the background is a
 * black gradient at alpha 0.5.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.drawable.Drawable;
import com.pelsatix.engine.ui.drawable.GradientDrawable;
import com.pelsatix.engine.ui.drawable.RegionDrawable;
import com.pelsatix.engine.ui.drawable.WrappedTextDrawable;

public class CaptionedPanel extends Button
{
    public WrappedTextDrawable label;
    public Drawable background;

    public CaptionedPanel()
    {
        // The no-argument form passes null text, and the one-argument form passes a null region.
        this(null);
    }

    public CaptionedPanel(String text)
    {
        this(text, null);
    }

    public CaptionedPanel(String text, TextureAtlas.AtlasRegion background)
    {
        this.label = new WrappedTextDrawable(text);
        this.label.wrapWidth = 1;
        this.label.lineSpacing = 0.5f;
        this.background = background == null ? new GradientDrawable(new Color(0, 0, 0, 0.5f)) : new RegionDrawable(background);
    }

    @Override
    protected void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint)
    {
        // The background is drawn first, so the caption lies over it.
        this.background.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
        this.label.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
    }
}
