/*
 * Scene2d group that holds the shared UI colors, the layout sizes in base units and two fonts, and
 * rescales them whenever the screen is resized. resize picks the largest scale at which the padded
 * base area fits the window. regenerateFonts then rebuilds both fonts at that scale from the
 * localized font file and sizes. Fonts are built only once MainGame.localizer exists, so resizes
 * before that only update scale.
 */
package com.pelsatix.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.Texture;
import com.pelsatix.engine.Localizer;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.ScreenSizeComponent;
import com.pelsatix.engine.ui.FontHolder;

public class ScaledTextWidget extends com.badlogic.gdx.scenes.scene2d.Group implements Component, ScreenSizeComponent {
    public final Color normalColor = new Color(1, 1, 1, 1);
    public final Color highlightColor = new Color(1.0f, 0.8f, 0, 1);
    public final Color warningColor = new Color(1.0f, 0, 0, 1);
    public final Color dimColor = new Color(0.5f, 0.5f, 0.5f, 1);
    public final Color borderColor = new Color(1, 1, 1, 0.25f);
    public final Color backgroundColor = new Color(0, 0, 0, 0.5f);
    public final float baseWidth;
    public final float baseHeight;
    public final float padding;
    /** Default margin of a layout cell, in base units; popups scale their frame and padding from it. */
    public final float spacing = 0.05f;
    public final float shadowOffset;
    public final FontHolder smallFont;
    public final FontHolder bigFont;
    public float scale;

    /**
     * Registers itself on the scope before its fields are set; the arguments come in the order
     * width, height, shadow, then padding.
     */
    public ScaledTextWidget(AssetElement scope, float w, float h, float sh, float p) {
        scope.addComponent(this);
        baseWidth = w;
        baseHeight = h;
        padding = p;
        shadowOffset = sh;
        smallFont = new FontHolder(scope);
        bigFont = new FontHolder(scope);
    }

    public ScaledTextWidget(AssetElement scope) {
        // The default layout is 12 by 7 base units, with 0.1 padding on each side and a shadow of
        // 0.03.
        this(scope, 12, 7, 0.03f, 0.1f);
    }

    @Override
    public void resize(int w, int h) {
        // For a 1280 by 720 window the padded area is 12.2 by 7.2 units, giving min(104.9, 100) =
        // 100 pixels per unit.
        scale = Math.min(w / (baseWidth + 2 * padding), h / (baseHeight + 2 * padding));
        regenerateFonts();
    }

    public void regenerateFonts() {
        Localizer localizer = MainGame.localizer;
        if (localizer != null) {
            MainGame.logger.log("Game.regenFonts");
            long t = System.nanoTime();

            com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator fontFile =
                    new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(MainGame.assets.fileResolver.resolve(localizer.get("font")));
            MainGame.logger.log("Font loaded in " + (System.nanoTime() - t) * 1e-9f + " sec");

            // These values come from the localizer; a malformed one throws NumberFormatException.
            float sh = Float.parseFloat(localizer.get("font_shadow_shift"));
            float lh = Float.parseFloat(localizer.get("font_line_height"));
            float big = Float.parseFloat(localizer.get("font_big_size"));
            float small = Float.parseFloat(localizer.get("font_small_size"));

            FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
            p.minFilter = Texture.TextureFilter.Linear;
            p.magFilter = Texture.TextureFilter.Linear;
            p.characters = localizer.getCharacters();

            // Sizes are floored and kept to at least 2 pixels. With a scale of 100 and a small
            // size of 0.4 the font is 40 px, and a shadow shift of 0.05 gives a 2 px shadow.
            p.size = Math.max(2, (int) Math.floor(scale * small)); /*size*/
            p.shadowOffsetX = p.shadowOffsetY = Math.round(p.size * sh); /*shadow.offset*/
            smallFont.generateFont(fontFile, p, lh);

            // The parameter object is reused, so the shadow is recomputed for the big size.
            p.size = Math.max(2, (int) Math.floor(scale * big)); /*size*/
            p.shadowOffsetX = p.shadowOffsetY = Math.round(p.size * sh); /*shadow.offset*/
            bigFont.generateFont(fontFile, p, lh);

            // The generator is released once both fonts have been generated from it.
            fontFile.dispose();
        }
    }
}
