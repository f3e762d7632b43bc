// Stand-in for libGDX's Texture.TextureFilter (obfuscated name r).
package com.badlogic.gdx.graphics;

public enum r {
    Linear, MipMapLinearNearest
}
