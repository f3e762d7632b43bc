// Stand-in for libGDX's ModelLoader.ModelParameters (obfuscated name a.a.l) with its TextureParameter.
package com.badlogic.gdx.a.a;

public class l extends com.badlogic.gdx.a.c<Object> {
    /** textureParameter */
    public final TextureParameter b = new TextureParameter();

    /** Stand-in for libGDX's TextureLoader.TextureParameter: b format, c genMipMaps, f minFilter, g magFilter. */
    public static class TextureParameter {
        public com.badlogic.gdx.graphics.n b;
        public boolean c;
        public com.badlogic.gdx.graphics.r f, g;
    }
}
