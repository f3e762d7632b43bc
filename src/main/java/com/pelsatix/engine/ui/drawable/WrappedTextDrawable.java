/*
 * Draws text wrapped to the box width, anchored at the left edge, with its vertical position set
 * by lineSpacing and extraSpacing. Like TextDrawable, it tints a copy of its color on each draw,
 * skips null text and near-zero scales, and swaps the batch transform only when scaling or
 * rotation is needed.
 */
package com.pelsatix.engine.ui.drawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.engine.ui.FontHolder;
import com.pelsatix.core.MainGame;

public class WrappedTextDrawable implements Drawable {

    public String text;
    public Color color;
    public FontHolder font;
    public float lineSpacing;
    public int wrapWidth;
    public float extraSpacing;

    protected transient Color tmpColor = new Color();
    protected transient Matrix4 transform = new Matrix4();
    protected transient GlyphLayout layout = new GlyphLayout();

    public WrappedTextDrawable(String text){
        this.text = text;
        this.color = new Color(MainGame.splashScreen.normalColor);
        this.font = MainGame.splashScreen.smallFont;
        this.lineSpacing = 1;
        this.wrapWidth = 8;
    }

    @Override
    public void draw(Batch batch, float x, float y, float w, float h, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint) {
        if (text == null || scaleX <= Float.MIN_VALUE || scaleY <= Float.MIN_VALUE) return;
        tmpColor.set(color).mul(tint);
        layout.setText(font.font, text, tmpColor, w, wrapWidth, true);
        float x1 = 0;
        // lineSpacing works as a vertical alignment factor and extraSpacing as a fraction of h.
        // Example: h 100, text height 30, lineSpacing 1 and extraSpacing 0 give y1 = 30 + 70 =
        // 100, so the top of the text sits on the top edge; extraSpacing 0.1 raises it by 10.
        float y1 = layout.height + (h - layout.height) * lineSpacing + extraSpacing * h;
        // Same split as TextDrawable: draw directly when untransformed, otherwise draw at the
        // local offset under a temporary transform and then put the saved transform back.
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
