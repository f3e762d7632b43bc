// Stand-in for libGDX's SpriteBatch: draws nothing, records each frame's texts, atlas regions and (via Mesh) model parts.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws nothing, unlike libGDX's SpriteBatch, which sends quads to the GPU; each draw here is
 * logged as a pixel bounding box in a static frame list shared by all batches.
 */
public class SpriteBatch implements Batch {
    private static List<String> frame = new ArrayList<>(), last = Collections.emptyList();
    /** Text of the BitmapFont draw in progress (its quad comes through draw(Texture, float[], ...)). */
    static String pendingText;

    public int renderCalls;
    private final Matrix4 projection = new Matrix4(), transform = new Matrix4();
    private final Color color = new Color(1, 1, 1, 1);

    /** Ends the frame: its draws become lastFrame(). */
    public static synchronized void endFrame() {
        last = Collections.unmodifiableList(frame);
        frame = new ArrayList<>();
    }

    public static synchronized List<String> lastFrame() {
        return last;
    }

    private void record(String what, float[] xs, float[] ys) {
        float[] xyz = new float[xs.length * 3];
        for (int i = 0; i < xs.length; i++) {
            xyz[i * 3] = xs[i];
            xyz[i * 3 + 1] = ys[i];
        }
        record(what, new Matrix4(projection).mul(transform), xyz, 0, xs.length);
    }

    /** Records a draw of n points (x, y, z triples from point `from`) under matrix m; none when it has no area. */
    public static void record(String what, Matrix4 m, float[] xyz, int from, int n) {
        float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        Vector3 p = new Vector3();
        for (int i = from; i < from + n; i++) {
            p.set(xyz[i * 3], xyz[i * 3 + 1], xyz[i * 3 + 2]).prj(m);
            float sx = (p.x + 1) / 2 * w, sy = (1 - (p.y + 1) / 2) * h;
            minX = Math.min(minX, sx);
            maxX = Math.max(maxX, sx);
            minY = Math.min(minY, sy);
            maxY = Math.max(maxY, sy);
        }
        int width = Math.round(maxX - minX), height = Math.round(maxY - minY);
        if (width <= 0 || height <= 0) return;
        String line = what + " " + Math.round(minX) + "," + Math.round(minY) + " " + width + "x" + height;
        synchronized (SpriteBatch.class) {
            frame.add(line);
        }
    }

    private static String name(TextureRegion region) {
        if (!(region instanceof TextureAtlas.AtlasRegion) || ((TextureAtlas.AtlasRegion) region).name == null) return "region texture";
        TextureAtlas.AtlasRegion r = (TextureAtlas.AtlasRegion) region;
        return "region " + r.name + (r.index >= 0 ? "#" + r.index : "");
    }

    private void recordQuad(String what, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float[] cx = {0, width, width, 0}, cy = {0, 0, height, height}, xs = new float[4], ys = new float[4];
        for (int i = 0; i < 4; i++) {
            float lx = (cx[i] - originX) * scaleX, ly = (cy[i] - originY) * scaleY;
            xs[i] = x + originX + lx * cos - ly * sin;
            ys[i] = y + originY + lx * sin + ly * cos;
        }
        record(what, xs, ys);
    }

    @Override
    public void begin() {
    }

    @Override
    public void end() {
        // Only counts: libGDX's begin resets renderCalls to zero and its end flushes the batch, so
        // here renderCalls keeps growing across frames.
        renderCalls++;
    }

    @Override
    public void flush() {
    }

    @Override
    public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY) {
        recordQuad("region texture", x, y, originX, originY, width, height, scaleX, scaleY, 0);
    }

    @Override
    public void draw(Texture texture, float[] vertices, int offset, int count) {
        int n = count / 5;
        if (n == 0) return;
        float[] xs = new float[n], ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = vertices[offset + i * 5];
            ys[i] = vertices[offset + i * 5 + 1];
        }
        String text = pendingText;
        record(text != null ? "text \"" + text + "\"" : "region texture", xs, ys);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        recordQuad(name(region), x, y, 0, 0, width, height, 1, 1, 0);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        recordQuad(name(region), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
        // clockwise is ignored here; libGDX uses it to turn the region's texture coordinates a
        // quarter turn.
        recordQuad(name(region), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public void dispose() {
    }

    @Override
    public Matrix4 getTransformMatrix() {
        return transform;
    }

    @Override
    public void setTransformMatrix(Matrix4 matrix) {
        transform.set(matrix);
    }

    @Override
    public Matrix4 getProjectionMatrix() {
        return projection;
    }

    @Override
    public void setProjectionMatrix(Matrix4 matrix) {
        projection.set(matrix);
    }

    @Override
    public void disableBlending() {
    }

    @Override
    public void enableBlending() {
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    @Override
    public void setColor(Color tint) {
        color.set(tint);
    }
}
