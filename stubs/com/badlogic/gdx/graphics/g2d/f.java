// Stand-in for libGDX's GlyphLayout (obfuscated name f).
package com.badlogic.gdx.graphics.g2d;

public class f extends GlyphLayout {
}
