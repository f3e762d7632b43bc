/*
 * Credits row that shows one line of text, where the first character selects the font and colour.
 * layout centres the line across the view width and records its line height, which getHeight then
 * reports.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.FontHolder;
import com.pelsatix.core.MainGame;

class CreditsText implements CreditsItem {
    final String text;
    final FontHolder font;
    final com.badlogic.gdx.graphics.g2d.GlyphLayout glyphLayout;
    final Color color;
    final CreditsScene scene;
    float height;

    CreditsText(CreditsScene scene, String text) {
        this.scene = scene;
        glyphLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();

        // The line is trimmed first, so an all-space line becomes empty. Lines under two
        // characters are kept whole and use the big font and normal colour.
        final String line = text.trim();
        if (line.length() < 2) {
            this.text = line;
            this.font = MainGame.splashScreen.bigFont;
            this.color = MainGame.splashScreen.normalColor;
        } else {
            // The first character is always removed as a style code, even when it matches no case.
            // '2' gives big highlight, '3' small normal, '4' small highlight, and anything else
            // big normal. For example, "4Music" shows "Music" small and highlighted.
            this.text = line.substring(1);

            switch (line.charAt(0)) {
                case '2':
                    this.font = MainGame.splashScreen.bigFont;
                    this.color = MainGame.splashScreen.highlightColor;
                    break;
                case '3':
                    this.font = MainGame.splashScreen.smallFont;
                    this.color = MainGame.splashScreen.normalColor;
                    break;
                case '4':
                    this.font = MainGame.splashScreen.smallFont;
                    this.color = MainGame.splashScreen.highlightColor;
                    break;
                default:
                    this.font = MainGame.splashScreen.bigFont;
                    this.color = MainGame.splashScreen.normalColor;
                    break;
            }
        }
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public void layout() {
        // Alignment 1 centres the line across viewWidth, and wrapping is off.
        this.glyphLayout.setText(this.font.font, this.text, this.color, this.scene.viewWidth, 1, false);
        // Stored divided by scale and multiplied back in draw, so the text is drawn at y
        // plus the unscaled value.
        this.height = this.font.font.getLineHeight() / this.scene.scale;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float y) {
        this.font.font.draw(batch, this.glyphLayout, 0, this.height * this.scene.scale + y);
    }
}
