/*
 * Routes draw calls to another batch according to their texture. setDelegate must come first: it
 * sets the target and turns on selecting mode, and disableSelection flips the test. Issuing the
 * same draws once in each mode splits them into two passes, the chosen texture and everything
 * else.
 */
package com.pelsatix.engine.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

/*
* Wraps a delegate batch and forwards only the draws whose texture matches
* the selection: the given texture while selecting, every other texture
* once selection is disabled. Other calls are passed straight through.
*/
public class SelectiveSpriteBatch implements Batch {

    /**
     * True from setDelegate until disableSelection; clearDelegate leaves it as it is.
     */
    private boolean selecting;
    private Batch delegate;
    /**
     * Compared by reference, so a different Texture object holding the same image never matches.
     */
    private final Texture texture;

    public SelectiveSpriteBatch(Texture texture) {
        this.texture = texture;
    }

    public void setDelegate(Batch delegate) {
        this.delegate = delegate;
        // Each new delegate restarts in selecting mode, even if selection was disabled for the
        // previous one.
        selecting = true;
    }

    public void clearDelegate() {

        this.delegate = null;
    }

    public void disableSelection() {
        selecting = false;
    }

    private boolean matchesTexture(Texture texture) {

        // Example: with selecting true, a draw of this.texture passes and any other is dropped;
        // after disableSelection the same draw is dropped and all others pass.
        return (selecting && texture == this.texture) || (!selecting && texture != this.texture);
    }


    @Override
    public void begin() {
        // Throws unconditionally, so the delegate's own begin and end must bracket the draws
        // routed through this wrapper.
        throw new RuntimeException("SelectiveSpriteBatch.begin is forbidden");
    }

    @Override
    public void end() {
        throw new RuntimeException("SelectiveSpriteBatch.end is forbidden");
    }

    @Override
    public void draw(Texture texture, float x, float y,
                  float originX, float originY, float width, float height,
                  float scaleX, float scaleY) {
        if (matchesTexture(texture))
            delegate.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY);
    }

    @Override
    public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
        if (matchesTexture(texture))
            delegate.draw(texture, spriteVertices, offset, count);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        if (matchesTexture(region.getTexture()))
            delegate.draw(region, x, y, width, height);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        if (matchesTexture(region.getTexture()))
            delegate.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
        if (matchesTexture(region.getTexture()))
            delegate.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, clockwise);
    }

    @Override
    public void dispose() {
        // Disposes the delegate itself, not just this wrapper, and needs one to be set.
        delegate.dispose();
    }

    @Override
    public void setTransformMatrix(Matrix4 transformMatrix) {
        // Matrix, blending, flush and colour calls pass through unfiltered, so they affect the
        // delegate in both modes.
        delegate.setTransformMatrix(transformMatrix);
    }

    @Override
    public void setProjectionMatrix(Matrix4 transformMatrix) {
        delegate.setProjectionMatrix(transformMatrix);
    }

    @Override
    public Matrix4 getTransformMatrix() {
        return delegate.getTransformMatrix();
    }

    @Override
    public Matrix4 getProjectionMatrix() {
        return delegate.getProjectionMatrix();
    }

    @Override
    public void enableBlending() {
        delegate.enableBlending();
    }

    @Override
    public void disableBlending() {
        delegate.disableBlending();
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public Color getColor() {
        return delegate.getColor();
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        delegate.setColor(r, g, b, a);
    }

    @Override
    public void setColor(Color tint) {
        delegate.setColor(tint);
    }
}
