// Stand-in for libGDX's Pixmap.Format (obfuscated name n).
package com.badlogic.gdx.graphics;

public enum n {
    RGB565, RGBA4444
}
