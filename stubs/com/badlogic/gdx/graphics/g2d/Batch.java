// Stand-in for libGDX's Batch.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public interface Batch extends Disposable {
    void begin();

    void end();

    Matrix4 getTransformMatrix();

    void setTransformMatrix(Matrix4 transform);

    Matrix4 getProjectionMatrix();

    void setProjectionMatrix(Matrix4 projection);

    void disableBlending();

    void enableBlending();

    void flush();

    Color getColor();

    void setColor(Color tint);

    void setColor(float r, float g, float b, float a);

    void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY);

    void draw(Texture texture, float[] vertices, int offset, int count);

    void draw(TextureRegion region, float x, float y, float width, float height);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise);
}
