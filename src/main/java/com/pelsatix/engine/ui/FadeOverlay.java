/*
 * Covers the sized screen rectangle with one colour whose opacity fades between clear and opaque,
 * as a screen transition. resize supplies the rectangle size. reset clears the overlay, and each
 * update moves alpha toward 1 when forward or toward 0 otherwise, at a fixed rate. isFinished
 * reports full cover, and draw fills the rectangle with an eased alpha. Alpha starts at 1, so a
 * new overlay hides everything until reset is called.
 */
package com.pelsatix.engine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.ScreenSizeComponent;
import com.pelsatix.core.MainGame;

public final class FadeOverlay implements Component, ScreenSizeComponent, Transition
{
    protected int width, height;
    protected float alpha = 1.0f;
    protected final Color color;
    protected final float fadeRate;

    public FadeOverlay(AssetElement host, Color color, float fadeDuration)
    {
        host.addComponent(this);
        // The colour is copied, so later changes to the caller's Color do not reach the overlay.
        this.color = new Color(color);
        // Alpha moves by fadeRate per second: a 0.5 s duration gives 2, so a 0.1 s frame adds 0.2
        // and five such frames go from 0 to 1.
        this.fadeRate = 1.0f / fadeDuration;
    }

    @Override
    public void resize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public void reset()
    {
        alpha = 0.0f;
    }

    @Override
    public boolean isFinished()
    {
        return alpha >= 1.0f;
    }

    @Override
    public void update(float delta, boolean forward)
    {
        if (forward)
        {
            if (alpha < 1.0f)
            {
                alpha = Math.min(1.0f, alpha + fadeRate * delta);
            }
        }
        else
        {
            if (alpha > 0.0f)
            {
                alpha = Math.max(0.0f, alpha - fadeRate * delta);
            }
        }
    }

    @Override
    public void draw()
    {
        if (alpha <= 0.0f)
        {
            // Invisible
            return;
        }

        if (alpha >= 1.0f)
        {
            Gdx.gl20.glDisable(GL20.GL_BLEND);
        }
        else
        {
            Gdx.gl20.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }

        {
            ShapeRenderer shapeRenderer = MainGame.shapeRenderer;
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            // Sine easing changes the drawn alpha: a stored 0.25 is drawn as about 0.15, and 0.5
            // stays 0.5.
            shapeRenderer.setColor(color.r, color.g, color.b, Interpolation.sine.apply(alpha));
            shapeRenderer.rect(0, 0, width, height);
            shapeRenderer.end();
        }
    }
}
