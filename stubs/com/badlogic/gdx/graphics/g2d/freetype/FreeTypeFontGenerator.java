// Stand-in for libGDX's FreeTypeFontGenerator: no rasterising, fonts get metrics from the parameter's size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
    public static class FreeTypeFontParameter {
        /** size (pixels). */
        public int size = 16;
        /** shadowOffsetX, shadowOffsetY. */
        public int shadowOffsetX, shadowOffsetY;
        public String characters;
        /** minFilter, magFilter. */
        public com.badlogic.gdx.graphics.Texture.TextureFilter minFilter, magFilter;
    }

    public FreeTypeFontGenerator(FileHandle fontFile) {
    }

    /**
     * Only parameter.size is used; libGDX rasterises glyphs honouring shadow, characters and
     * filters.
     */
    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.size) {
        };
    }

    public void dispose() {
    }
}
