/*
 * Draws an atlas sprite as four triangles fanned around an inner centre point, so the centre and
 * the corners can take different alphas and a pulse spreads outward. The constructor fixes texture
 * coordinates, the centre's place and per-corner alpha factors; getVertices rebuilds positions
 * from offset, scale and rotation only after a scale change; draw recolours the vertices when
 * phase or alpha changes and submits all eight vertices to a Batch.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.NumberUtils;

public class RippleSpriteMesh {
    // Two quads sharing the centre vertex; each vertex is x, y, colour, u, v.
    final float vertices[] = new float[20 * 2];
    private TextureAtlas.AtlasRegion sprite;
    private float baseX;
    private float baseY;
    private float deltaX;
    private float deltaY;
    private float farX;
    private float farY;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    private float offsetX;
    private float offsetY;

    private boolean dirty = true;
    private float phase;
    private float intensity;

    /**
     * Per-corner alpha factor: the longest centre-to-corner distance over that corner's own, so
     * the farthest corner keeps 1; distances 10 and 20 give 2 and 1.
     */
    private float scale0;
    private float scale1;
    private float scale2;
    private float scale3;

    private float regionX;
    private float regionY;
    private float rotation;

    /**
     * actualW and actualH scale the original width and height to give the centre point; rotation
     * is in degrees and stays fixed for the mesh's life.
     */
    public RippleSpriteMesh(TextureAtlas.AtlasRegion sprite, float actualW, float actualH, float rotation) {
        this.sprite = sprite;
        final float[] v = vertices;

        baseX = sprite.originalWidth;
        baseY = sprite.originalHeight;
        regionX = sprite.offsetX;
        regionY = sprite.offsetY;
        // The centre relative to the packed region's lower-left corner, since offsetX and offsetY
        // count pixels stripped from the original image.
        deltaX = baseX * actualW - regionX;
        deltaY = baseY * actualH - regionY;

        // Vertices 1 and 7 take the lower-left texture corner, 2 the upper-left, 3 and 5 the
        // upper-right, and 6 the lower-right; the centre's u and v are the lower-left ones moved
        // by delta in texels.
        if (!this.sprite.rotate) {
            v[8] = v[38] = sprite.getU();
            v[9] = v[39] = sprite.getV2();

            v[13] = sprite.getU();
            v[14] = sprite.getV();

            v[18] = v[28] = sprite.getU2();
            v[19] = v[29] = sprite.getV();

            v[33] = sprite.getU2();
            v[34] = sprite.getV2();

            v[3] = v[23] = v[8] + deltaX / this.sprite.getTexture().getWidth();
            v[4] = v[24] = v[9] - deltaY / this.sprite.getTexture().getHeight();

            farX = sprite.packedWidth;
            farY = sprite.packedHeight;
        } else {
            v[8] = v[38] = sprite.getU2();
            v[9] = v[39] = sprite.getV2();

            v[13] = sprite.getU();
            v[14] = sprite.getV2();

            v[18] = v[28] = sprite.getU();
            v[19] = v[29] = sprite.getV();

            v[33] = sprite.getU2();
            v[34] = sprite.getV();

            v[3] = v[23] = v[8] - deltaY / this.sprite.getTexture().getWidth();
            v[4] = v[24] = v[9] - deltaX / this.sprite.getTexture().getHeight();

            farX = sprite.packedHeight;
            farY = sprite.packedWidth;
        }

        final float d00 = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        final float d01 = (float)Math.sqrt(deltaX * deltaX + (farY - deltaY) * (farY - deltaY));
        final float d11 = (float)Math.sqrt((farX - deltaX) * (farX - deltaX) + (farY - deltaY) * (farY - deltaY));
        final float d10 = (float)Math.sqrt((farX - deltaX) * (farX - deltaX) + (deltaY) * (deltaY));
        final float max = Math.max(Math.max(d00, d01), Math.max(d11, d10));

        // A centre exactly on the lower-left corner gives d00 of 0, and then every factor is 1.
        if (d00 > 0.0f) {
            scale0 = max / d00;
            scale1 = max / d01;
            scale2 = max / d11;
            scale3 = max / d10;
        } else {
            scale0 = 1.0f;
            scale1 = 1.0f;
            scale2 = 1.0f;
            scale3 = 1.0f;
        }
        this.rotation = rotation;
    }

    public void setPosition(float x, float y) {
        moveBy(x - offsetX, y - offsetY);
    }

    /**
     * While the vertices are current they are shifted in place; when dirty, getVertices rebuilds
     * them from offset, so only offset has to be kept up to date.
     */
    public void moveBy(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;

        if (!dirty) {
            final float[] v = vertices;
            for (int i = 0; i < v.length; i += 5) {
                v[i] += dx;
                v[i + 1] += dy;
            }
        }
    }

    public void setScale(float scaleXY) {
        scaleX = scaleXY;
        scaleY = scaleXY;
        dirty = true;
    }

    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        dirty = true;
    }

    public void setTransform(float scale, float x, float y) {
        setScale(scale);
        setPosition(x, y);
    }

    /**
     * Positions depend on offset, delta, far, scale and rotation; they are recomputed only when
     * dirty, which starts true and is set again by the scale setters.
     */
    public float[] getVertices() {
        if (dirty) {
            dirty = false;
            final float[] vertices = this.vertices;
            float dx = -deltaX, dy = -deltaY;
            float fx = dx, fy = dy;
            final float baseX = offsetX;
            final float baseY = offsetY;
            fx += farX;
            fy += farY;
            final float scaleX = this.scaleX;
            final float scaleY = this.scaleY;

            if (scaleX != 1 || scaleY != 1) {
                dx *= scaleX;
                dy *= scaleY;
                fx *= scaleX;
                fy *= scaleY;
            }

            if (rotation != 0) {
                final float cos = MathUtils.cosDeg(rotation);
                final float sin = MathUtils.sinDeg(rotation);

                final float x00 = baseX + (dx * cos - dy * sin);
                final float y00 = baseY + (dx * sin + dy * cos);

                vertices[5] = vertices[35] = x00;
                vertices[6] = vertices[36] = y00;

                final float x01 = baseX + (dx * cos - fy * sin);
                final float y01 = baseY + (dx * sin + fy * cos);

                vertices[10] = x01;
                vertices[11] = y01;

                final float x11 = baseX + (fx * cos - fy * sin);
                final float y11 = baseY + (fx * sin + fy * cos);

                vertices[15] = vertices[25] = x11;
                vertices[16] = vertices[26] = y11;
                // The fourth corner completes the parallelogram from the other three.
                vertices[30] = x11 - x01 + x00;
                vertices[31] = y11 - (y01 - y00);
            } else {
                final float x00 = baseX + (dx);
                final float y00 = baseY + (dy);

                vertices[5] = vertices[35] = x00;
                vertices[6] = vertices[36] = y00;

                final float x01 = baseX + (dx);
                final float y01 = baseY + (fy);

                vertices[10] = x01;
                vertices[11] = y01;

                final float x11 = baseX + (fx);
                final float y11 = baseY + (fy);

                vertices[15] = vertices[25] = x11;
                vertices[16] = vertices[26] = y11;
                vertices[30] = x11;
                vertices[31] = y00;
            }
            // Vertices 0 and 4 are the shared centre, placed at offset.
            vertices[0] = vertices[20] = baseX;
            vertices[1] = vertices[21] = baseY;
        }
        return vertices;
    }

    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float phase, float alpha) {
        if (alpha < 0.01 || phase < 0.01)
            return;

        // Colours are recomputed only when phase or alpha changes; phase is taken modulo 2.
        if (this.phase != phase || this.intensity != alpha) {
            phase %= 2.0f;
            this.phase = phase;
            this.intensity = alpha;

            float a0, a1;
            alpha *= 255.0f;
            // The centre fades in over phase 0 to 0.5 and the corners over 0.5 to 1; after that,
            // the centre fades out by 1.5 and the corners between 1.5 and 2. With alpha 1, phase
            // 1.5 gives a0 0 and a1 255.
            if (phase < 1.0f) {
                a0 = (phase) * 2.0f * alpha;
                a1 = (phase - 0.5f) * 2.0f * alpha;
            } else {
                a0 = (1.5f - phase) * 2.0f * alpha;
                a1 = (2.0f - phase) * 2.0f * alpha;
            }

            final int alpha0 = MathUtils.clamp((int) a0, 0, 0xFF);

            // Each colour is white with only the alpha byte varying; corner alphas are multiplied
            // by their distance factor before clamping to 0..255.
            vertices[2] = vertices[22] = NumberUtils.intToFloatColor((alpha0 << 24) | 0xFFFFFF);
            vertices[7] = vertices[37] = NumberUtils.intToFloatColor((MathUtils.clamp((int) (a1 * scale0), 0, 0xFF) << 24) | 0xFFFFFF);
            vertices[12] = NumberUtils.intToFloatColor((MathUtils.clamp((int) (a1 * scale1), 0, 0xFF) << 24) | 0xFFFFFF);
            vertices[17] = vertices[27] = NumberUtils.intToFloatColor((MathUtils.clamp((int) (a1 * scale2), 0, 0xFF) << 24) | 0xFFFFFF);
            vertices[32] = NumberUtils.intToFloatColor((MathUtils.clamp((int) (a1 * scale3), 0, 0xFF) << 24) | 0xFFFFFF);
        }

        // All 40 floats, eight vertices, go to the batch as two quads.
        batch.draw(sprite.getTexture(), getVertices(), 0, 20 * 2);
    }
}
