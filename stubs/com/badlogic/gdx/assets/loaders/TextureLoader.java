// Stand-in for libGDX's TextureLoader, present only as the outer class of TextureParameter.
package com.badlogic.gdx.assets.loaders;

public class TextureLoader {
    public static class TextureParameter {
        public com.badlogic.gdx.graphics.n format;
        public boolean genMipMaps;
        public com.badlogic.gdx.graphics.r minFilter, magFilter;
    }
}
