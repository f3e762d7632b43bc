/*
 * Draws a filled rectangular border of one color with a ShapeRenderer while a Batch-driven draw is
 * in progress. The batch is ended first, the renderer takes the batch transform combined with
 * position, origin, scale and rotation so shapes are drawn in local coordinates from (0, 0), and
 * afterwards the renderer's old transform is restored and the batch is restarted.
 */
package com.pelsatix.engine.ui.drawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.core.MainGame;

public class CornerFrame implements Drawable {

    public Color color;
    public float cornerSize;
    protected transient Matrix4 transform = new Matrix4();

    /**
     * The color is copied, so later changes to the caller's Color do not affect this frame; the
     * border thickness defaults to twice the splash screen padding.
     */
    public CornerFrame(Color color){
        this.color = new Color();
        this.color.set(color);
        cornerSize = MainGame.splashScreen.padding * 2;
    }

    @Override
    public void draw(Batch batch, float x, float y, float w, float h, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint) {
        // Batch and ShapeRenderer cannot draw at the same time, so the batch is ended here and
        // begun again only after the renderer has finished and its transform has been restored.
        batch.end();

        final ShapeRenderer shapeRenderer = MainGame.shapeRenderer;
        transform.set(shapeRenderer.getTransformMatrix());
        shapeRenderer.setTransformMatrix(
            EngineUtils.transformMatrix(batch.getTransformMatrix(), x, y, originX, originY, scaleX, scaleY, rotation)
        );
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(color);
        shapeRenderer.getColor().mul(tint);

        // Thickness scales with the splash screen scale at draw time. Example: w 100, h 60, cs 10
        // give full-height bars at x 0 and 90, plus top and bottom bars from x 10 with width 80,
        // so no area is filled twice and blended twice.
        final float cs = cornerSize * MainGame.splashScreen.scale;
        shapeRenderer.rect(0, 0, cs, h);
        shapeRenderer.rect(w - cs, 0, cs, h);
        shapeRenderer.rect(cs, 0, w - 2 * cs, cs);
        shapeRenderer.rect(cs, h - cs, w - 2 * cs, cs);

        shapeRenderer.end();
        shapeRenderer.setTransformMatrix(transform);
        batch.begin();
    }
}
