// Stand-in for libGDX's FreeTypeFontGenerator (obfuscated name b).
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;

public class b extends FreeTypeFontGenerator {
    public b(FileHandle fontFile) {
        super(fontFile);
    }
}
