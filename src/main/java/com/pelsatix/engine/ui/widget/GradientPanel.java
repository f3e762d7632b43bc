/*
 * Actor that draws a four-colour GradientDrawable over its bounds and ignores touches, so scene2d
 * hit tests pass over it to actors beneath.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelsatix.engine.ui.drawable.GradientDrawable;

public class GradientPanel extends LayoutActor
{
    protected Color tint = new Color();
    public GradientDrawable background;

    public GradientPanel(Color tl, Color bl, Color tr, Color br)
    {
        setTouchable(Touchable.disabled);
        // Zero margins replace the spacing-based default.
        layout.margin(0);
        background = new GradientDrawable(tl, bl, tr, br);
    }

    public GradientPanel(Color common)
    {
        this(common, common, common, common);
    }

    /**
     * The first and third corners get sides1, and the second and fourth get sides2.
     */
    public GradientPanel(Color sides1, Color sides2)
    {
        this(sides1, sides2, sides1, sides2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        tint.set(getColor());
        // Tint is the actor colour with alpha scaled by the parent's; for example, 0.8 times 0.5
        // gives 0.4.
        tint.a *= parentAlpha;
        float width = getWidth(), height = getHeight(), x = getX(), y = getY(), originX = getOriginX(), originY = getOriginY(), scaleX = getScaleX(), scaleY = getScaleY(), rotation = getRotation();

        background.draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);
    }
}
