// Stand-in for libGDX's FreeTypeFontGenerator: no rasterising, fonts get metrics from the parameter's size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
    public static class FreeTypeFontParameter {
        /** size (pixels). */
        public int a = 16;
        /** shadowOffsetX, shadowOffsetY. */
        public int f, g;
        /** characters. */
        public String i;
        /** minFilter, magFilter. */
        public com.badlogic.gdx.graphics.Texture.TextureFilter n, o;
    }

    public FreeTypeFontGenerator(FileHandle fontFile) {
    }

    /** generateFont. */
    public BitmapFont a(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.a) {
        };
    }

    /** dispose. */
    public void d() {
    }
}
