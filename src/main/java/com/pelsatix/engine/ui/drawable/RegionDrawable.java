package com.pelsatix.engine.ui.drawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

/**
 * Draws one of several regions, chosen by index, either stretched to the box or fitted by scaling
 * and placed by alignX and alignY.
 */
public class RegionDrawable implements Drawable{

    public TextureAtlas.AtlasRegion[] regions;
    public int index;
    public Color tint;
    public Scaling scaling;
    public float alignX, alignY;
    public boolean wrapBatch;
    /**
     * Reused on every draw to avoid allocating a color each time.
     */
    protected transient Color tmpColor = new Color();

    public RegionDrawable(TextureAtlas.AtlasRegion... regions){
        this.regions = regions;
        tint = new Color(Color.WHITE);
        wrapBatch = true;
        scaling = Scaling.stretch;
        alignX = 0.5f;
        alignY = 0.5f;
    }

    @Override
    public void draw(Batch batch,
              float x, float y,
              float w, float h,
              float originX, float originY,
              float scaleX, float scaleY,
              float rotation,
              Color tint) {
        // Nothing is drawn when the array is null, the index is past its end, the region is null,
        // or either scale is zero or negative.
        if (regions == null || regions.length <= index) return;
        TextureAtlas.AtlasRegion region = regions[index];
        if (region == null || scaleX <= Float.MIN_VALUE || scaleY <= Float.MIN_VALUE) return;
        if (!wrapBatch) batch.disableBlending();
        tmpColor.set(this.tint).mul(tint);
        batch.setColor(tmpColor);
        float rw = region.getRotatedPackedWidth();
        float rh = region.getRotatedPackedHeight();
        float ow = region.originalWidth;
        float oh = region.originalHeight;
        // Example: a packed width of 50 against an original width of 100 gives rsx 0.5, so the
        // drawn width is half of w.
        float rsx = rw / ow;
        float rsy = rh / oh;
        if (scaling == Scaling.stretch){
            // Example: offsetX of 10, ow of 100 and w of 200 give x1 = 20. The origin is reduced by the
            // same x1, so the pivot stays at x + originX.
            float x1 = region.offsetX * w / ow;
            float y1 = region.offsetY * h / oh;
            if (!region.rotate)
                batch.draw(region, x + x1, y + y1, originX - x1, originY - y1, w * rsx, h * rsy, scaleX, scaleY, rotation);
            else
                batch.draw(region, x + x1, y + y1, originX - x1, originY - y1, w * rsx, h * rsy, scaleX, scaleY, rotation, true);
        }else{
            Vector2 size = scaling.apply(ow, oh, w, h);
            // w and h now hold the leftover space, and align 0 places the image at the left or
            // bottom edge, 0.5 in the middle. Example: w 200 with size.x 120 leaves 80, and alignX
            // 0.5 gives leftOffset 40.
            w -= size.x;
            float leftOffset = (w * alignX);
            h -= size.y;
            float bottomOffset = (h * alignY);
            float x1 = region.offsetX * size.x / ow;
            float y1 = region.offsetY * size.y / oh;
            if (!region.rotate)
                batch.draw(region, x + leftOffset + x1, y + bottomOffset + y1, originX - leftOffset - x1, originY - bottomOffset - y1, size.x * rsx, size.y * rsy, scaleX, scaleY, rotation);
            else
                batch.draw(region, x + leftOffset + x1, y + bottomOffset + y1, originX - leftOffset - x1, originY - bottomOffset - y1, size.x * rsx, size.y * rsy, scaleX, scaleY, rotation, true);
        }
        if (!wrapBatch) batch.enableBlending();
    }
}
