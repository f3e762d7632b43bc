package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.drawable.RegionDrawable;
import com.pelsatix.engine.ui.drawable.TextDrawable;

/**
 * Leaf actor that draws regions and then text over them, sharing one tint and transform.
 */
public class TextImageWidget extends LayoutActor
{
    public RegionDrawable icon;
    public TextDrawable label;
    protected Color tint = new Color();

    public TextImageWidget()
    {
        // The (ab) cast passes a one-element array holding null, not an empty array.
        this((String) null, (TextureAtlas.AtlasRegion) null);
    }

    public TextImageWidget(TextureAtlas.AtlasRegion... regions)
    {
        this(null, regions);
    }

    public TextImageWidget(String text)
    {
        // Same one-element null array as the no-argument constructor.
        this(text, (TextureAtlas.AtlasRegion) null);
    }

    public TextImageWidget(String text, TextureAtlas.AtlasRegion... regions)
    {
        this.layout.sizeTo(0, 1);
        this.a(com.badlogic.gdx.e.a.k.disabled);
        this.label = new TextDrawable(text);
        this.icon = new RegionDrawable(regions);
    }

    @Override
    public void a(Batch batch, float parentAlpha)
    {
        this.tint.set(this.u());
        // Only alpha is multiplied by parentAlpha.
        this.tint.a *= parentAlpha;

        float width = this.l();
        float height = this.m();
        float x = this.j();
        float y = this.k();

        float originX = this.p();
        float originY = this.q();
        float scale = this.r();
        float rotation = this.t();

        // Icon before label so the text is drawn on top.
        this.icon.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
        this.label.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
    }
}
