/*
 * Fills a rectangle with a four-corner color gradient drawn by the shared ShapeRenderer,
 * interrupting the caller's Batch in the same way as CornerFrame. The corner colors are stored
 * untinted, and on each draw they are copied into scratch colors and multiplied by the tint, so
 * repeated draws never accumulate the tint. The gradient is drawn in local coordinates from (0, 0)
 * under a transform built from the batch transform, the position, origin, scale and rotation.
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

public class GradientDrawable implements Drawable {

    /**
     * Corner order is bottom-left, top-left, top-right, bottom-right, matching the four-color
     * constructor; each color is copied so callers' Colors stay independent.
     */
    public Color[] corners = new Color[4];
    /**
     * Scratch colors reused on each draw, so drawing allocates no new Colors and the stored
     * corners are never altered.
     */
    protected transient Color[] tmpCorners = new Color[]{new Color(), new Color(), new Color(), new Color()};
    protected transient Matrix4 transform = new Matrix4();

    public GradientDrawable(Color cornerBL, Color cornerTL, Color cornerTR, Color cornerBR){
        corners[0] = new Color(cornerBL);
        corners[1] = new Color(cornerTL);
        corners[2] = new Color(cornerTR);
        corners[3] = new Color(cornerBR);
    }

    public GradientDrawable(){
        this(Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK);
    }

    public GradientDrawable(Color color){
        this(color,color,color,color);
    }

    @Override
    public void draw(Batch batch, float x, float y, float w, float h, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint) {
        batch.end();

        final ShapeRenderer shapeRenderer = MainGame.shapeRenderer;
        transform.set(shapeRenderer.getTransformMatrix());
        shapeRenderer.setTransformMatrix(
            EngineUtils.transformMatrix(batch.getTransformMatrix(), x, y, originX, originY, scaleX, scaleY, rotation)
        );
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // Each corner is computed independently, so the backward loop order has no effect on the
        // result.
        for (int i = tmpCorners.length - 1; i >= 0; i--){
            tmpCorners[i].set(corners[i]);
            tmpCorners[i].mul(tint);
        }

        // ShapeRenderer.rect takes its colors as bottom-left, bottom-right, top-right, top-left,
        // so the stored order BL, TL, TR, BR is passed as indices 0, 3, 2, 1.
        shapeRenderer.rect(0, 0, w, h, tmpCorners[0], tmpCorners[3], tmpCorners[2], tmpCorners[1]);

        shapeRenderer.end();
        shapeRenderer.setTransformMatrix(transform);
        batch.begin();
    }
}
