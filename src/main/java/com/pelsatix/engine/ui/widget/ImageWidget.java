package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.drawable.RegionDrawable;

/**
 * Leaf actor that draws its regions over its bounds with a tint whose alpha is scaled by
 * parentAlpha.
 */
public class ImageWidget extends LayoutActor
{
    public RegionDrawable icon;
    /**
     * Reused on every draw instead of allocating a Color per frame.
     */
    protected Color tint = new Color();

    public ImageWidget(TextureAtlas.AtlasRegion... regions)
    {
        this.layout.size(1);
        this.a(com.badlogic.gdx.e.a.k.disabled);
        this.icon = new RegionDrawable(regions);
    }

    @Override
    public void a(Batch batch, float parentAlpha)
    {
        this.tint.set(this.u());
        this.tint.a *= parentAlpha;

        float width = this.l();
        float height = this.m();
        float x = this.j();
        float y = this.k();

        float originX = this.p();
        float originY = this.q();
        // One scale value is used for both axes.
        float scale = this.r();
        float rotation = this.t();

        this.icon.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
    }
}
