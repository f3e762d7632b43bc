// Stand-in for libGDX's BitmapFont: metrics from the generated size; draws reach the batch as one quad per text.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class BitmapFont {
    public static class BitmapFontData {
        /** lineHeight, down. */
        public float lineHeight, down;
    }

    private final BitmapFontData data = new BitmapFontData();
    private final float size;
    private final Texture page = new Texture(1, 1);

    protected BitmapFont(int size) {
        this.size = size;
        // The metrics are derived from size here; libGDX reads them from the font file.
        data.lineHeight = size * 1.2f;
        data.down = -data.lineHeight;
    }

    float glyphWidth() {
        return size * 0.55f;
    }

    public BitmapFontData getData() {
        return data;
    }

    public float getLineHeight() {
        return data.lineHeight;
    }

    public float getCapHeight() {
        return size * 0.7f;
    }

    /**
     * Ignored here; libGDX gives the listed glyphs one shared advance.
     */
    public void setFixedWidthGlyphs(CharSequence glyphs) {
    }

    /** Y is the top of the text. */
    public void draw(Batch batch, GlyphLayout layout, float x, float y) {
        if (layout.text.isEmpty()) return;
        float x1 = x + layout.offsetX, x2 = x1 + layout.width, y2 = y - layout.height;
        float[] quad = {x1, y2, 0, 0, 0, x1, y, 0, 0, 0, x2, y, 0, 0, 0, x2, y2, 0, 0, 0};
        SpriteBatch.pendingText = layout.text.replace("\n", "\\n");
        try {
            batch.draw(page, quad, 0, quad.length);
        } finally {
            SpriteBatch.pendingText = null;
        }
    }

    public void dispose() {
    }
}
