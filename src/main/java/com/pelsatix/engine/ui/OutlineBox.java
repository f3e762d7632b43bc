/*
 * Draws a horizontal progress bar inside a four-sided outline, sized from the screen. It fades in
 * while progress is below 1 and fades out once progress reaches 1. resize computes all geometry,
 * and update stores the fraction and steps alpha. draw fills the outline and a bar whose width is
 * that fraction of the full width.
 */
package com.pelsatix.engine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.ScreenSizeComponent;
import com.pelsatix.core.MainGame;

public class OutlineBox implements Component, ScreenSizeComponent, Resizable
{
    public float fadeInSpeed = 2.0f, fadeOutSpeed = 2.0f;
    public Color color = new Color(Color.GRAY);
    public boolean visible = true;

    /**
     * -1 means hidden. Fading in from -1 covers twice the range of fading in from 0, and nothing
     * is drawn until alpha passes 0; at speed 2 that is 0.5 s of nothing, then 0.5 s of fade.
     */
    protected float alpha = -1f;
    protected int left, top;
    protected int width, barHeight, edgeWidth, gap;
    protected int margin;
    protected float fraction;

    public OutlineBox(AssetElement owner)
    {
        owner.addComponent(this);
    }

    @Override
    public void resize(int screenWidth, int screenHeight)
    {
        top = (int) (screenHeight * 0.1f);
        width = (int) (screenWidth * 0.33f);
        barHeight = Math.max(8, Math.round(screenHeight * 0.015f));
        gap = Math.max(2, Math.round(barHeight / 4f));
        edgeWidth = gap;
        margin = edgeWidth + gap;
        // On 1280x720: top 72, width 422, barHeight 11, gap and edgeWidth 3, margin 6, and left
        // (1280-422-12)/2 = 423, which centres the outlined bar.
        left = (screenWidth - width - 2 * margin) / 2;
    }

    @Override
    public void update(float delta, float fraction)
    {
        this.fraction = fraction;

        // Fade out once complete, fade in otherwise
        if (this.fraction == 1)
        {
            if (alpha > -1)
            {
                alpha -= fadeOutSpeed * delta;
                if (alpha <= 0) alpha = -1;
            }
        }
        else
        {
            if (alpha < 1)
            {
                alpha += fadeInSpeed * delta;
                if (alpha >= 1) alpha = 1;
            }
        }
    }

    @Override
    public void draw()
    {
        if (alpha <= 0 || !visible) return;

        int barWidth = Math.round(width * fraction);

        if (alpha == 1)
        {
            Gdx.gl20.glDisable(GL20.GL_BLEND);
        }
        else
        {
            Gdx.gl20.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }

        ShapeRenderer shapeRenderer = MainGame.shapeRenderer;
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(color.r, color.g, color.b, alpha);

        // Each edge sits margin outside the bar, leaving a gap-wide space between outline and bar
        // on every side.
        shapeRenderer.rect(left - margin, top - margin, width + 2 * margin, edgeWidth);
        shapeRenderer.rect(left - margin, top + barHeight + gap, width + 2 * margin, edgeWidth);
        shapeRenderer.rect(left - margin, top - gap, edgeWidth, barHeight + gap * 2);
        shapeRenderer.rect(left + width + gap, top - gap, edgeWidth, barHeight + gap * 2);
        shapeRenderer.rect(left, top, barWidth, barHeight);

        shapeRenderer.end();
    }
}
