// Stand-in for libGDX's BitmapFont: metrics from the generated size; draws reach the batch as one quad per text.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class BitmapFont {
    public static class BitmapFontData {
        /** lineHeight, down. */
        public float d, h;
    }

    private final BitmapFontData data = new BitmapFontData();
    private final float size;
    private final Texture page = new Texture(1, 1);

    protected BitmapFont(int size) {
        this.size = size;
        data.d = size * 1.2f;
        data.h = -data.d;
    }

    float glyphWidth() {
        return size * 0.55f;
    }

    /** getData. */
    public BitmapFontData e() {
        return data;
    }

    /** getLineHeight. */
    public float b() {
        return data.d;
    }

    /** getCapHeight. */
    public float c() {
        return size * 0.7f;
    }

    /** setFixedWidthGlyphs. */
    public void a(CharSequence glyphs) {
    }

    /** draw(batch, layout, x, y): y is the top of the text. */
    public void a(a batch, GlyphLayout layout, float x, float y) {
        if (layout.text.isEmpty()) return;
        float x1 = x + layout.offsetX, x2 = x1 + layout.width, y2 = y - layout.height;
        float[] quad = {x1, y2, 0, 0, 0, x1, y, 0, 0, 0, x2, y, 0, 0, 0, x2, y2, 0, 0, 0};
        z.pendingText = layout.text.replace("\n", "\\n");
        try {
            batch.a(page, quad, 0, quad.length);
        } finally {
            z.pendingText = null;
        }
    }

    public void draw(Batch batch, GlyphLayout layout, float x, float y) {
        a(batch, layout, x, y);
    }

    public void dispose() {
    }
}
