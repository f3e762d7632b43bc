// Stand-in for libGDX's Pixmap, present only as the outer class of Format.
package com.badlogic.gdx.graphics;

public class Pixmap {
    public enum Format {
        /**
         * Only two of libGDX's formats.
         */
        RGB565, RGBA4444
    }
}
