/*
 * Keeps one reusable vertex array for a line with end caps. The constructor fixes texture
 * coordinates and colour, setColor rewrites only the colour slots, and drawLine rewrites only
 * positions and submits all three quads in a single draw, so each drawLine overwrites the
 * positions of the previous one.
 */
package com.pelsatix.engine.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Draws a textured line of a given width as three quads: a cap at each
 * end and a stretched middle section, twelve vertices of five floats each.
 */
public final class SpriteMesh {


    /**
     * Vertex k occupies floats 5k to 5k+4 as x, y, packed colour, u, v; vertices 0 to 3 form the
     * start cap, 4 to 7 the middle, 8 to 11 the end cap.
     */
    protected final float[] vertices = new float[60];
    protected final Texture texture;


    public SpriteMesh(TextureAtlas.AtlasRegion region) {
        this.texture = region.getTexture();
        final float[] vertices = this.vertices;
        final float u = region.getU();
        final float v = region.getV();
        final float u2 = region.getU2();
        final float v2 = region.getV2();
        // Unrotated regions run along U: each cap spans the region's original height in pixels
        // divided by the page width, so caps keep square texture and only the middle stretches.
        // Example: height 16 on a 512-wide page gives w = 0.03125.
        if (!region.rotate) {
            final float w = (float) region.originalHeight / (float) this.texture.getWidth();
            vertices[8] = u;
            vertices[3] = u;
            final float innerU = u + w;
            vertices[28] = innerU;
            vertices[23] = innerU;
            vertices[18] = innerU;
            vertices[13] = innerU;
            final float innerU2 = u2 - w;
            vertices[48] = innerU2;
            vertices[43] = innerU2;
            vertices[38] = innerU2;
            vertices[33] = innerU2;
            vertices[58] = u2;
            vertices[53] = u2;
            vertices[59] = v;
            vertices[44] = v;
            vertices[39] = v;
            vertices[24] = v;
            vertices[19] = v;
            vertices[4] = v;
            vertices[54] = v2;
            vertices[49] = v2;
            vertices[34] = v2;
            vertices[29] = v2;
            vertices[14] = v2;
            vertices[9] = v2;


        } else {
            // Rotated regions run along V, so caps are measured against the page height, with v2
            // at the start cap and v at the end.
            final float h = (float) region.originalHeight / (float) this.texture.getHeight();
            vertices[58] = u;
            vertices[43] = u;
            vertices[38] = u;
            vertices[23] = u;
            vertices[18] = u;
            vertices[3] = u;
            vertices[53] = u2;
            vertices[48] = u2;
            vertices[33] = u2;
            vertices[28] = u2;
            vertices[13] = u2;
            vertices[8] = u2;
            vertices[9] = v2;
            vertices[4] = v2;
            final float innerV2 = v2 - h;
            vertices[29] = innerV2;
            vertices[24] = innerV2;
            vertices[19] = innerV2;
            vertices[14] = innerV2;
            final float innerV = h + v;
            vertices[49] = innerV;
            vertices[44] = innerV;
            vertices[39] = innerV;
            vertices[34] = innerV;
            vertices[59] = v;
            vertices[54] = v;
        }
        setColor(Color.WHITE);
    }



    public void setColor(Color tint) {
        final float[] vertices = this.vertices;
        final float color = tint.toFloatBits();
        vertices[57] = color;
        vertices[52] = color;
        vertices[47] = color;
        vertices[42] = color;
        vertices[37] = color;
        vertices[32] = color;
        vertices[27] = color;
        vertices[22] = color;
        vertices[17] = color;
        vertices[12] = color;
        vertices[7] = color;
        vertices[2] = color;
    }

    public void drawLine(com.badlogic.gdx.graphics.g2d.Batch batch, float x0, float y0, float x1, float y1, float width) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        float offsetX = 0, offsetY = 0;
        float widthRatio = 0.5f * width;

        // Offset is the direction scaled to half the width, and (offsetY, -offsetX) is its
        // perpendicular; a zero-length line is treated as pointing along +x. Example: (0,0) to
        // (10,0), width 2 gives offset (1,0), p0 to p3 at x = -1, 1, 9, 11, and the first vertex
        // at (-1,-1).
        if (distance > 0) {
            float scale = widthRatio / distance;
            offsetX = dx * scale;
            offsetY = dy * scale;
        } else {
            offsetX = widthRatio;
            offsetY = 0;
        }

        // p0 and p1 lie half a width before and after the start, p2 and p3 likewise around the
        // end, so each cap is a width-by-width square centred on its endpoint.
        float p0_x = x0 - offsetX;
        float p0_y = y0 - offsetY;
        float p1_x = x0 + offsetX;
        float p1_y = y0 + offsetY;
        float p2_x = x1 - offsetX;
        float p2_y = y1 - offsetY;
        float p3_x = x1 + offsetX;
        float p3_y = y1 + offsetY;

        float[] vertices = this.vertices;
        vertices[0] = p0_x + offsetY;
        vertices[1] = p0_y - offsetX;
        vertices[5] = p0_x - offsetY;
        vertices[6] = p0_y + offsetX;

        vertices[15] = vertices[20] = p1_x + offsetY;
        vertices[16] = vertices[21] = p1_y - offsetX;
        vertices[10] = vertices[25] = p1_x - offsetY;
        vertices[11] = vertices[26] = p1_y + offsetX;

        vertices[35] = vertices[40] = p2_x + offsetY;
        vertices[36] = vertices[41] = p2_y - offsetX;
        vertices[30] = vertices[45] = p2_x - offsetY;
        vertices[31] = vertices[46] = p2_y + offsetX;

        vertices[55] = p3_x + offsetY;
        vertices[56] = p3_y - offsetX;
        vertices[50] = p3_x - offsetY;
        vertices[51] = offsetX + p3_y;

        batch.draw(texture, this.vertices, 0, this.vertices.length);
    }
}
