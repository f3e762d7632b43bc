// Stand-in for libGDX's TextureLoader, present only as the outer class of TextureParameter.
package com.badlogic.gdx.assets.loaders;

public class TextureLoader {
    public static class TextureParameter {
        public com.badlogic.gdx.graphics.Pixmap.Format format;
        public boolean genMipMaps;
        public com.badlogic.gdx.graphics.Texture.TextureFilter minFilter, magFilter;
    }
}
