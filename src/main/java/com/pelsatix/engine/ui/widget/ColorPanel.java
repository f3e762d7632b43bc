/*
 * Actor that fills its bounds with a one-colour CornerFrame, tinted by the actor colour and the
 * parent alpha.
 */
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
        // Zero margins replace the spacing-based default.
        layout.margin(0);
        this.background = new CornerFrame(background);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        tint.set(getColor());
        // Parent alpha fades the panel along with its ancestors.
        tint.a *= parentAlpha;
        float width = getWidth(), height = getHeight(), x = getX(), y = getY(), originX = getOriginX(), originY = getOriginY(), scaleX = getScaleX(), scaleY = getScaleY(), rotation = getRotation();

        background.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
    }
}
