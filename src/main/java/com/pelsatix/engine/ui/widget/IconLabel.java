/*
 * Draws an icon and then a text label in the same bounds through the Button draw hook, so the text
 * lies over the icon.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.drawable.RegionDrawable;
import com.pelsatix.engine.ui.drawable.TextDrawable;

public class IconLabel extends Button
{
    public RegionDrawable icon;
    public TextDrawable label;

    public IconLabel()
    {
        // Casting null to a single AtlasRegion passes a one-element array that holds null, not a
        // null array. The text is null as well.
        this((String) null, (TextureAtlas.AtlasRegion) null);
    }

    public IconLabel(TextureAtlas.AtlasRegion... regions)
    {
        // Passes null text, and the regions go straight to the icon.
        this(null, regions);
    }

    public IconLabel(String text, TextureAtlas.AtlasRegion... regions)
    {
        this.label = new TextDrawable(text);
        this.icon = new RegionDrawable(regions);
    }

    @Override
    protected void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y, float width, float height, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint)
    {
        this.icon.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
        this.label.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
    }
}
