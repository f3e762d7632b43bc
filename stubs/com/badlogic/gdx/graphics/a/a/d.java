// Stand-in for libGDX's TextureAttribute (obfuscated name d).
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

public class d extends com.badlogic.gdx.graphics.a.a_2 {
    /** Diffuse. */
    public static final long b = 1L << 4;
    /** textureDescription. */
    public final TextureDescriptor j = new TextureDescriptor();

    public d(long type, com.badlogic.gdx.graphics.GLTexture texture) {
        super(type);
        j.a = texture;
    }
}
