// Stand-in for libGDX's TextureAtlas (obfuscated name aa): parses the text pack format, pages load as siblings.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Array;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class aa {
    private final Array<Texture> textures = new Array<Texture>();
    private final List<ab> regions = new ArrayList<>();

    public aa(FileHandle packFile) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
            Texture page = null;
            boolean newPage = true;
            ab region = null;
            int[] xy = null, size = null, orig = null, offset = null;
            String name = null, rotate = null, index = null;
            for (String line = reader.readLine(); ; line = reader.readLine()) {
                String trimmed = line == null ? "" : line.trim();
                int colon = trimmed.indexOf(':');
                boolean regionEnds = name != null && (line == null || trimmed.isEmpty() || colon < 0);
                if (regionEnds) {
                    if (xy == null || size == null) throw new GdxRuntimeException("Region without xy/size: " + name);
                    boolean rotated = "true".equals(rotate) || "90".equals(rotate);
                    region = new ab(page, xy[0], xy[1], rotated ? size[1] : size[0], rotated ? size[0] : size[1]);
                    region.b = name;
                    region.a = index == null ? -1 : Integer.parseInt(index);
                    region.e = size[0];
                    region.f = size[1];
                    region.g = orig != null ? orig[0] : size[0];
                    region.h = orig != null ? orig[1] : size[1];
                    region.c = offset != null ? offset[0] : 0;
                    region.d = offset != null ? offset[1] : 0;
                    region.i = region.rotate = rotated;
                    regions.add(region);
                    name = null;
                }
                if (line == null) break;
                if (trimmed.isEmpty()) {
                    newPage = true;
                } else if (newPage) {
                    page = new Texture(packFile.sibling(trimmed));
                    textures.add(page);
                    newPage = false;
                } else if (colon < 0) {
                    name = trimmed;
                    xy = size = orig = offset = null;
                    rotate = index = null;
                } else if (name != null) {
                    String key = trimmed.substring(0, colon).trim(), value = trimmed.substring(colon + 1).trim();
                    if (key.equals("xy")) xy = ints(value);
                    else if (key.equals("size")) size = ints(value);
                    else if (key.equals("orig")) orig = ints(value);
                    else if (key.equals("offset")) offset = ints(value);
                    else if (key.equals("rotate")) rotate = value;
                    else if (key.equals("index")) index = value;
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading pack file: " + packFile, e);
        }
    }

    private static int[] ints(String value) {
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            result[i] = Integer.parseInt(parts[i].trim());
        return result;
    }

    /** findRegion: the first region of that name, or null. */
    public ab a(String name) {
        for (ab region : regions)
            if (region.b.equals(name)) return region;
        return null;
    }

    /** findRegion(name, index), or null. */
    public ab a(String name, int index) {
        for (ab region : regions)
            if (region.b.equals(name) && region.a == index) return region;
        return null;
    }

    /** getTextures (the page textures). */
    public Array<Texture> b() {
        return textures;
    }
}
