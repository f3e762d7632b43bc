// Stand-in for libGDX's TextureAtlas: parses the text pack format, pages load as siblings.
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

public class TextureAtlas {
    private final Array<Texture> textures = new Array<Texture>();
    private final List<AtlasRegion> regions = new ArrayList<>();

    public TextureAtlas(FileHandle packFile) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
            Texture page = null;
            boolean newPage = true;
            AtlasRegion region = null;
            int[] xy = null, size = null, orig = null, offset = null;
            String name = null, rotate = null, index = null;
            for (String line = reader.readLine(); ; line = reader.readLine()) {
                String trimmed = line == null ? "" : line.trim();
                int colon = trimmed.indexOf(':');
                boolean regionEnds = name != null && (line == null || trimmed.isEmpty() || colon < 0);
                if (regionEnds) {
                    // Only the xy and size keys place a region; libGDX also accepts the newer
                    // bounds key, which here leaves xy and size null and throws.
                    if (xy == null || size == null) throw new GdxRuntimeException("Region without xy/size: " + name);
                    boolean rotated = "true".equals(rotate) || "90".equals(rotate);
                    region = new AtlasRegion(page, xy[0], xy[1], rotated ? size[1] : size[0], rotated ? size[0] : size[1]);
                    region.name = name;
                    region.index = index == null ? -1 : Integer.parseInt(index);
                    region.packedWidth = size[0];
                    region.packedHeight = size[1];
                    region.originalWidth = orig != null ? orig[0] : size[0];
                    region.originalHeight = orig != null ? orig[1] : size[1];
                    region.offsetX = offset != null ? offset[0] : 0;
                    region.offsetY = offset != null ? offset[1] : 0;
                    region.rotate = region.rotate = rotated;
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
                    // Other keys are dropped, and page lines such as filter and repeat arrive
                    // while name is null and are skipped, so page textures keep their defaults,
                    // whereas libGDX applies them.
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

    /** The first region of that name, or null. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions)
            if (region.name.equals(name)) return region;
        return null;
    }

    /** Or null. */
    public AtlasRegion findRegion(String name, int index) {
        for (AtlasRegion region : regions)
            if (region.name.equals(name) && region.index == index) return region;
        return null;
    }

    /** getTextures (the page textures). */
    public Array<Texture> getTextures() {
        return textures;
    }

    public static class AtlasRegion extends TextureRegion {
        /** index, name. */
        public int index = -1;
        public String name;
        /** offsetX, offsetY. */
        public float offsetX, offsetY;
        /** packedWidth, packedHeight, originalWidth, originalHeight. */
        public int packedWidth, packedHeight, originalWidth, originalHeight;
        /** rotate (both names). */
        public boolean rotate;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            packedWidth = originalWidth = width;
            packedHeight = originalHeight = height;
        }

        public AtlasRegion(AtlasRegion region) {
            texture = region.texture;
            u = region.u;
            v = region.v;
            u2 = region.u2;
            v2 = region.v2;
            index = region.index;
            name = region.name;
            offsetX = region.offsetX;
            offsetY = region.offsetY;
            packedWidth = region.packedWidth;
            packedHeight = region.packedHeight;
            originalWidth = region.originalWidth;
            originalHeight = region.originalHeight;
            rotate = region.rotate;
        }

        /** Region width (packed). */
        public float getRotatedPackedWidth() {
            return packedWidth;
        }

        /** Region height (packed). */
        public float getRotatedPackedHeight() {
            return packedHeight;
        }
    }
}
