/*
 * Draws a wrapped text label within the actor's own bounds, rotation and scale. The tint is the
 * actor's colour with its alpha multiplied by parent alpha, and the widget ignores touches.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.pelsatix.engine.ui.drawable.WrappedTextDrawable;

public class TextWidget extends LayoutActor
{
    public WrappedTextDrawable label;
    protected Color tint = new Color();

    public TextWidget()
    {
        // Creates a widget whose label gets null text.
        this(null);
    }

    public TextWidget(String text)
    {
        this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        this.label = new WrappedTextDrawable(text);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        this.tint.set(this.getColor());
        this.tint.a *= parentAlpha;

        float width = this.getWidth();
        float height = this.getHeight();
        float x = this.getX();
        float y = this.getY();

        float originX = this.getOriginX();
        float originY = this.getOriginY();
        // scaleX is used for both axes; scaleY is ignored.
        float scale = this.getScaleX();
        float rotation = this.getRotation();

        this.label.draw(batch, x, y, width, height, originX, originY, scale, scale, rotation, this.tint);
    }
}
