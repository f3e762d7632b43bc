/*
 * Draws a single line of text inside a box, cut off with an ellipsis when it is wider than the box
 * and placed by alignX and alignY. Color and font default to the splash screen's normal color and
 * small font, and the color is multiplied by the tint on each draw. Unscaled, unrotated text is
 * drawn directly; otherwise the batch transform is temporarily replaced and restored after
 * drawing.
 */
package com.pelsatix.engine.ui.drawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.engine.ui.FontHolder;
import com.pelsatix.core.MainGame;

public class TextDrawable implements Drawable {

    public String text;
    public Color color;
    public FontHolder font;
    public float alignX, alignY;
    public String ellipsis;

    protected transient Matrix4 transform = new Matrix4();
    protected transient GlyphLayout layout = new GlyphLayout();
    protected transient Color tmpColor = new Color();

    public TextDrawable(String text){
        this.text = text;
        this.alignX = 0.5f;
        this.alignY = 0.5f;
        color = new Color(MainGame.splashScreen.normalColor);
        ellipsis = "...";
        font = MainGame.splashScreen.smallFont;
    }

    @Override
    public void draw(Batch batch, float x, float y, float w, float h, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint) {
        if (text == null || scaleX <= Float.MIN_VALUE || scaleY <= Float.MIN_VALUE) return;
        tmpColor.set(color).mul(tint);
        // Wrapping is off, and the layout is truncated with the ellipsis at width w, so the result
        // is never more than one line.
        layout.setText(font.font, text, 0, text.length(), tmpColor, w, 8, false, ellipsis);
        float x1 = (w - layout.width) * alignX;
        // BitmapFont draws from the top of the text, so layout.height is added. Example: h 40,
        // text height 10, alignY 0.5 give y1 = 10 + 15 = 25, so the text spans 15 to 25 and is
        // centered.
        float y1 = layout.height + (h - layout.height) * alignY;
        // The fast path skips building a matrix; the other path draws at the local offset (x1, y1)
        // because x and y are already part of the temporary transform.
        if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0){
            font.font.draw(batch, layout, x + x1, y + y1);
        }else{
            transform.set(batch.getTransformMatrix());
            batch.setTransformMatrix(EngineUtils.transformMatrix(transform, x, y, originX, originY, scaleX, scaleY, rotation));
            font.font.draw(batch, layout, x1, y1);
            batch.setTransformMatrix(transform);
        }
    }
}
