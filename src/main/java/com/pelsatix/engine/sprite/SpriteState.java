package com.pelsatix.engine.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.NumberUtils;

/**
 * Keeps a region's quad cached. Positions are rebuilt only after origin, scale or rotation change;
 * a translation shifts clean vertices in place.
 */
public class SpriteState {
    /**
     * The sprite originally assigned.
     */
    private TextureAtlas.AtlasRegion sprite;

    /**
     * The 4 vertices of the sprite, 5 floats each (x, y, packed color, u, v),
     * so that they can be directly fed into
     * {@link Batch#draw(com.badlogic.gdx.graphics.Texture, float[], int, int)}.
     */
    final float[] vertices = new float[20];
    /**
     * The origin for rotation and scaling, minus the region offset.
     */
    private float originX, originY;
    /**
     * The rotation originally assigned.
     */
    private float rotation;
    /**
     * The scale originally assigned.
     */
    private float scaleX = 1, scaleY = 1;
    /**
     * True when the model should be recalculated. Flag is used to defer
     * transformations at draw time until the sprite will be displayed.
     * <p>
     * When this is false you can safely assume that the vertices contain
     * an up to date version of the vertices used in the model.
     */
    private boolean dirty = true;
    /**
     * Tint for this mesh
     */
    private final Color tint = new Color(Color.WHITE);
    /**
     * The X-Position of the mesh relative to World Space
     */
    private float x;
    /**
     * The Y-Position of the mesh relative to World Space
     */
    private float y;
    /**
     * X-Offset of the source region.
     */
    private float offsetX;
    /**
     * Y-Offset of the source region.
     */
    private float offsetY;
    /**
     * Unscaled original width of the source region, used to scale the origin.
     */
    private float regionWidth;
    /**
     * Unscaled original height of the source region, used to scale the origin.
     */
    private float regionHeight;
    /**
     * Unscaled packed width of the source region, swapped with the height when the region is rotated.
     */
    float originalX;
    /**
     * Unscaled packed height of the source region, swapped with the width when the region is rotated.
     */
    float originalY;

    /**
     * Creates and prepares a new sprite based on a region.
     * The mesh is automatically updated
     *
     * @param region The region that this sprite represents.
     */
    public SpriteState(final TextureAtlas.AtlasRegion region, final float originXScale,
                       final float originYScale, final float rotation) {
        this.set(region, originXScale, originYScale, rotation);
    }

    /**
     * Creates an empty, non ready sprite.
     * Remember to call set before using it.
     */
    public SpriteState() {

    }


    /**
     * Replaces the current values from this sprite with the
     * values of the argument, transforming again.
     *
     * @param region  The region that this sprite represents.
     * @param originX The X-Origin for rotation and scaling, as a fraction of the region width.
     * @param originY The Y-Origin for rotation and scaling, as a fraction of the region height.
     */
    public void set(final TextureAtlas.AtlasRegion region, final float originX,
                    final float originY, final float rotation) {
        // Resets tint to opaque white, origin and rotation, but keeps position and scale, so a
        // reused state stays where it was. setRotation marks it dirty, so positions are rebuilt at
        // the next draw.
        this.sprite = region;
        final float u = region.getU();
        final float v = region.getV();
        final float u2 = region.getU2();
        final float v2 = region.getV2();

        final float[] vertices = this.vertices;
        // Unrotated corners: 0 bottom-left (u, v2), 1 top-left (u, v), 2 top-right (u2, v), 3
        // bottom-right (u2, v2).
        if (!this.sprite.rotate) {
            vertices[3] = u;
            vertices[4] = v2;
            vertices[8] = u;
            vertices[9] = v;
            vertices[13] = u2;
            vertices[14] = v;
            vertices[18] = u2;
            vertices[19] = v2;
            this.originalX = region.packedWidth;
            this.originalY = region.packedHeight;
        } else {
            vertices[3] = u2;
            vertices[4] = v2;
            vertices[8] = u;
            vertices[9] = v2;
            vertices[13] = u;
            vertices[14] = v;
            vertices[18] = u2;
            vertices[19] = v;
            this.originalX = region.packedHeight;
            this.originalY = region.packedWidth;
        }
        this.regionWidth = region.originalWidth;
        this.regionHeight = region.originalHeight;
        this.offsetX = region.offsetX;
        this.offsetY = region.offsetY;
        setColor(1f, 1f, 1f, 1f);
        setOriginScaled(originX, originY);
        setRotation(rotation);
    }

    public TextureAtlas.AtlasRegion getSprite() {
        return sprite;
    }

    public void setColor(Color tint) {
        // Only the color slots change, so the dirty flag is left as it is.
        final float color = tint.toFloatBits();
        final float[] vertices = this.vertices;
        vertices[2] = color;
        vertices[7] = color;
        vertices[12] = color;
        vertices[17] = color;
    }

    public void setColor(float r, float g, float b, float a) {
        // Packs ABGR bytes with red lowest. Channels must stay in 0..1: r = 1.2 gives 306, which
        // spills into the green bits. (1,1,1,1) gives 0xFFFFFFFF.
        final float color = NumberUtils.intToFloatColor((int)(255 * a) << 24 | (int)(255 * b) << 16 | (int)(255 * g) << 8 | (int)(255 * r));
        final float[] vertices = this.vertices;
        vertices[2] = color;
        vertices[7] = color;
        vertices[12] = color;
        vertices[17] = color;
    }

    /**
     * Draws the sprite into a batch.
     *
     * @param batch The batch to draw onto.
     */
    public void draw(final com.badlogic.gdx.graphics.g2d.Batch batch) {
        batch.draw(sprite.getTexture(),
                updateVertices(),
                0, 20);
    }

    /**
     * Draws the sprite into a batch, by temporarily changing the alpha of the value if possible.
     *
     * @param batch The batch to draw onto.
     */


    public void drawWithAlpha(final com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {

        // At the extremes the color round trip is skipped: near-transparent draws nothing,
        // near-opaque uses the stored color.
        if (alpha < 0.01f) return;
        if (alpha > 0.99f) {
            draw(batch);
            return;
        }
        // getColor decodes the packed bits into the shared tint, so restoring from it writes back
        // the same bytes. Example: stored alpha 1 at 0.5 draws once with alpha 0.5, then returns
        // to 1.
        Color tint = getColor();
        float origAlpha = tint.a;
        tint.a *= alpha;
        setColor(tint);
        draw(batch);
        tint.a = origAlpha;
        setColor(tint);

    }


    /**
     * Sets the sprite's absolute location in world space.
     *
     * @param x The new absolute X value.
     * @param y The new absolute Y value.
     */
    public void setPosition(float x, float y) {
        // Moving by the difference lets clean vertices shift in place instead of forcing a
        // rebuild.
        translate(x - this.x, y - this.y);
    }

    /**
     * Sets the sprite's relative location in world space.
     *
     * @param x The amount to move in X.
     * @param y The amount to move in Y.
     */
    public void translate(float x, float y) {
        this.x += x;
        this.y += y;
        // A rebuild starts from x and y, so while dirty only those need updating.
        if (this.dirty) return;
        float[] vertices = this.vertices;
        vertices[0] += x;
        vertices[1] += y;

        vertices[5] += x;
        vertices[6] += y;

        vertices[10] += x;
        vertices[11] += y;

        vertices[15] += x;
        vertices[16] += y;
    }


    public void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
        this.dirty = true;
    }

    public void setScaleXY(float x, float y) {
        this.scaleX = x;
        this.scaleY = y;
        this.dirty = true;
    }

    public void setScaleAndPosition(float scale, float x, float y) {
        // setScale marks the state dirty first, so the move only records x and y, and one rebuild
        // at draw time covers both.
        setScale(scale);
        setPosition(x, y);
    }

    public void setScaleXYAndPosition(float x, float y, float px, float py) {
        setScaleXY(x, y);
        setPosition(px, py);
    }

    /**
     * Set a rotation for the sprite.
     *
     * @param rotation The rotation angle.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        this.dirty = true;
    }

    /**
     * Set the origin of the sprite, relative to the attachment point.
     *
     * @param originX The X-part of the origin.
     * @param originY The Y-part of the origin.
     */
    public void setOrigin(float originX, float originY) {
        // Example: origin 32 with a region offset of 4 stores 28.
        this.originX = originX - offsetX;
        this.originY = originY - offsetY;
        this.dirty = true;
    }

    /**
     * Set the origin of the sprite, relative to the attachment point,
     * but scaled by proportion of the original size of the source region.
     *
     * @param originXScale The fraction of the sprite's width on X axis.
     * @param originYScale The fraction of the sprite's height on Y axis.
     */
    public void setOriginScaled(float originXScale, float originYScale) {
        // Example: regionWidth 64 and scale 0.5 give 32 before the offset is removed.
        setOrigin(regionWidth * originXScale, regionHeight * originYScale);
    }

    /**
     * Returns the vertices of the sprite, guaranteed
     * to be up to date.
     *
     * @return The vertices of the sprite.
     */
    public float[] updateVertices() {
        // Corners are built relative to the origin, then scaled, rotated and placed at (x, y).
        // Example: originX 28 and originalX 56 give local x from -28 to 28.
        if (this.dirty) {
            this.dirty = false;
            float[] vertices = this.vertices;

            float localX = -originX;
            float localY = -originY;
            float localX2 = localX + originalX;
            float localY2 = localY + originalY;
            float worldOriginX = x;
            float worldOriginY = y;


            // An exact scale of 1 on both axes skips the multiply; any other value, negative
            // included, is applied.
            if (scaleX != 1 || scaleY != 1) {
                localX *= scaleX;
                localY *= scaleY;
                localX2 *= scaleX;
                localY2 *= scaleY;

            }
            // Zero rotation takes the cheaper branch below, with no cos or sin.
            if (rotation != 0) {
                final float cos = MathUtils.cosDeg(rotation);
                final float sin = MathUtils.sinDeg(rotation);

                // Top-left and bottom-left share localX, so those products repeat; the right edge
                // needs only localX2.
                float localTLX_cos = localX * cos;
                float localTLX_sin = localX * sin;
                float localTLY_cos = localY2 * cos;
                float localTLY_sin = localY2 * sin;
                float localBLX_cos = localX * cos;
                float localBLX_sin = localX * sin;
                float localBLY_cos = localY * cos;
                float localBLY_sin = localY * sin;
                float localBRX_cos = localX2 * cos;
                float localBRX_sin = localX2 * sin;

                float p1_x = localBLX_cos - localBLY_sin + worldOriginX;
                float p1_y = localBLX_sin + localBLY_cos + worldOriginY;
                float p2_x = localTLX_cos - localTLY_sin + worldOriginX;
                float p2_y = localTLX_sin + localTLY_cos + worldOriginY;
                float p3_x = localBRX_cos - localTLY_sin + worldOriginX;
                float p3_y = localBRX_sin + localTLY_cos + worldOriginY;
                // The fourth corner completes the parallelogram from the other three: BR = TR - TL
                // + BL, avoiding a rotation of its own.
                float p4_x = p3_x - p2_x + p1_x;
                float p4_y = p3_y - (p2_y - p1_y);

                // Corner order is bottom-left, top-left, top-right, bottom-right, matching the
                // texture coordinates assigned in set.
                vertices[0] = p1_x;
                vertices[1] = p1_y;

                vertices[5] = p2_x;
                vertices[6] = p2_y;

                vertices[10] = p3_x;
                vertices[11] = p3_y;
                vertices[15] = p4_x;
                vertices[16] = p4_y;
            } else {
                localX += worldOriginX;
                localY += worldOriginY;
                localX2 += worldOriginX;
                localY2 += worldOriginY;

                vertices[0] = localX;
                vertices[1] = localY;

                vertices[5] = localX;
                vertices[6] = localY2;

                vertices[10] = localX2;
                vertices[11] = localY2;

                vertices[15] = localX2;
                vertices[16] = localY;
            }
        }
        return this.vertices;
    }


    public Color getColor() {
        // Reads only vertex 0, since both setColor methods always write all four together. Returns
        // the shared tint, which is overwritten on every call.
        int intBits = NumberUtils.floatToIntColor(this.vertices[2]);
        Color color = this.tint;
        color.r = (intBits & 0xff) / 255f;
        color.g = ((intBits >>> 8) & 0xff) / 255f;
        color.b = ((intBits >>> 16) & 0xff) / 255f;
        color.a = ((intBits >>> 24) & 0xff) / 255f;
        return color;
    }


}
