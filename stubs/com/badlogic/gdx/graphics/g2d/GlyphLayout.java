// Stand-in for libGDX's GlyphLayout: size estimated from the font's metrics, text kept for the draw recorder.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class GlyphLayout {
    public float width, height;
    String text = "";
    /** Horizontal offset of the text inside the target width (alignment). */
    float offsetX;

    public void setText(BitmapFont font, String text, Color color, float targetWidth, int halign, boolean wrap) {
        setText(font, text, 0, text.length(), color, targetWidth, halign, wrap, null);
    }

    /** setText(font, text, start, end, color, targetWidth, halign, wrap, truncate). */
    public void setText(BitmapFont font, String str, int start, int end, Color color, float targetWidth, int halign, boolean wrap, String truncate) {
        String s = str.substring(start, end);
        // Every character counts as one font.glyphWidth() here, so wrapping, truncation and width
        // all go by character counts. libGDX measures each glyph's advance and kerning instead.
        float glyph = font.glyphWidth();
        if (truncate != null && targetWidth > 0 && s.length() * glyph > targetWidth) {
            int keep = Math.max(0, (int) (targetWidth / glyph) - truncate.length());
            s = s.substring(0, Math.min(keep, s.length())) + truncate;
        }
        StringBuilder out = new StringBuilder();
        int lines = 0, longest = 0;
        for (String line : s.split("\n", -1)) {
            if (wrap && targetWidth > 0) {
                int perLine = Math.max(1, (int) (targetWidth / glyph));
                StringBuilder current = new StringBuilder();
                for (String word : line.split(" ")) {
                    if (current.length() > 0 && current.length() + 1 + word.length() > perLine) {
                        longest = Math.max(longest, current.length());
                        out.append(lines++ > 0 ? "\n" : "").append(current);
                        current.setLength(0);
                    }
                    current.append(current.length() > 0 ? " " : "").append(word);
                }
                line = current.toString();
            }
            longest = Math.max(longest, line.length());
            out.append(lines++ > 0 ? "\n" : "").append(line);
        }
        text = out.toString();
        width = longest * glyph;
        height = font.getCapHeight() + (lines - 1) * font.getLineHeight();
        offsetX = targetWidth <= 0 ? 0 : (halign & 1) != 0 ? (targetWidth - width) / 2 : (halign & 16) != 0 ? targetWidth - width : 0;
    }
}
