// Stand-in for libGDX's FreeTypeFontGenerator.FreeTypeFontParameter (obfuscated name d).
package com.badlogic.gdx.graphics.g2d.freetype;

public class d extends FreeTypeFontGenerator.FreeTypeFontParameter {
}
