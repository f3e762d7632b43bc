// Stand-in for libGDX's TextureAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

public class TextureAttribute extends com.badlogic.gdx.graphics.g3d.Attribute {
    /**
     * libGDX assigns this bit at runtime through Attribute.register, but this stub fixes it.
     */
    public static final long Diffuse = 1L << 4;
    public final TextureDescriptor textureDescription = new TextureDescriptor();

    public TextureAttribute(long type, com.badlogic.gdx.graphics.GLTexture texture) {
        super(type);
        textureDescription.texture = texture;
    }
}
