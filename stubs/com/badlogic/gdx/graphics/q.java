// Stand-in for libGDX's Texture (obfuscated name q); atlas pages and frame buffer textures are q.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class q extends Texture {
    public q(FileHandle file) {
        super(file);
    }

    public q(int width, int height) {
        super(width, height);
    }
}
