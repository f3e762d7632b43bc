// Stand-in for libGDX's TextureAtlas, present as the outer class of AtlasRegion (the atlas itself is aa).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        /** index, name. */
        public int a = -1;
        public String b;
        /** offsetX, offsetY. */
        public float c, d;
        /** packedWidth, packedHeight, originalWidth, originalHeight. */
        public int e, f, g, h;
        /** rotate (both names). */
        public boolean i, rotate;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            e = g = width;
            f = h = height;
        }

        public AtlasRegion(AtlasRegion region) {
            texture = region.texture;
            u = region.u;
            v = region.v;
            u2 = region.u2;
            v2 = region.v2;
            a = region.a;
            b = region.b;
            c = region.c;
            d = region.d;
            e = region.e;
            f = region.f;
            g = region.g;
            h = region.h;
            i = rotate = region.i;
        }

        /** Region width (packed). */
        public float a() {
            return e;
        }

        /** Region height (packed). */
        public float b() {
            return f;
        }
    }
}
