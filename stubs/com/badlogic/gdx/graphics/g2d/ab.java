// Stand-in for libGDX's TextureAtlas.AtlasRegion (obfuscated name ab).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class ab extends TextureAtlas.AtlasRegion {
    public ab(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }

    public ab(ab region) {
        super(region);
    }
}
