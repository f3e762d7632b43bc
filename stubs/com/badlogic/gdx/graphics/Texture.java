// Stand-in for libGDX's Texture: size read from the PNG header, nothing uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.DataInputStream;
import java.io.InputStream;

public class Texture extends GLTexture {
    public enum TextureFilter {
        Nearest, Linear, MipMapLinearNearest
    }

    int width = 1, height = 1;

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Texture(FileHandle file) {
        if (!file.exists()) throw new GdxRuntimeException("File not found: " + file);
        try (InputStream in = file.read()) {
            byte[] h = new byte[24];
            new DataInputStream(in).readFully(h);
            // A file that is not a PNG stays 1x1 here; libGDX decodes the image.
            if ((h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
                width = readInt(h, 16);
                height = readInt(h, 20);
            }
        } catch (Exception e) {
            // A failed read leaves 1x1 here; libGDX throws GdxRuntimeException.
            width = height = 1;
        }
    }

    private static int readInt(byte[] b, int o) {
        return (b[o] & 0xff) << 24 | (b[o + 1] & 0xff) << 16 | (b[o + 2] & 0xff) << 8 | (b[o + 3] & 0xff);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(TextureFilter min, TextureFilter mag) {
    }
}
