// Stand-in for libGDX's TextureDescriptor (not named by the game): texture a.
package com.badlogic.gdx.graphics.g3d.utils;

public class TextureDescriptor {
    public com.badlogic.gdx.graphics.GLTexture texture;
}
