package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.pelsatix.engine.ui.drawable.CornerFrame;

public class ColorPanel extends LayoutActor
{
    protected Color tint = new Color();
    public CornerFrame background;

    public ColorPanel(Color background)
    {
        // Zero margin, unlike the spacing default in LayoutBuilder.
        layout.margin(0);
        this.background = new CornerFrame(background);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        tint.set(u());
        // The tint alpha is scaled by parentAlpha, so fades of parent groups reach the frame.
        tint.a *= parentAlpha;
        float width = l(), height = m(), x = j(), y = k(), originX = p(), originY = q(), scaleX = r(), scaleY = s(), rotation = t();

        background.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
    }
}
