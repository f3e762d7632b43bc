package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.pelsatix.engine.ui.drawable.WrappedTextDrawable;

/**
 * Leaf actor that draws wrapped text over its bounds. Unlike ImageWidget, it sets no layout size.
 */
public class TextWidget extends LayoutActor
{
    public WrappedTextDrawable label;
    protected Color tint = new Color();

    public TextWidget()
    {
        // Resolves to the String constructor with null text.
        this(null);
    }

    public TextWidget(String text)
    {
        this.a(com.badlogic.gdx.e.a.k.disabled);
        this.label = new WrappedTextDrawable(text);
    }

    @Override
    public void a(Batch batch, float parentAlpha)
    {
        this.tint.set(this.u());
        // Only alpha is multiplied by parentAlpha; the other components are copied as they are.
        this.tint.a *= parentAlpha;

        float width = this.l();
        float height = this.m();
        float x = this.j();
        float y = this.k();

        float originX = this.p();
        float originY = this.q();
        float scale = this.r();
        float rotation = this.t();

        this.label.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
    }
}
