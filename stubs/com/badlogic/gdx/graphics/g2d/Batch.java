// Stand-in for libGDX's Batch: real names, with the obfuscated names of a bridged to them.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public interface Batch extends a {
    void begin();

    void end();

    void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY);

    void draw(Texture texture, float[] vertices, int offset, int count);

    void draw(TextureRegion region, float x, float y, float width, float height);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise);

    void dispose();

    Color getColor();

    void setColor(float r, float g, float b, float a);

    void setColor(Color tint);

    @Override
    default void a() {
        begin();
    }

    @Override
    default void b() {
        end();
    }

    @Override
    default void a(Color tint) {
        setColor(tint);
    }

    @Override
    default void a(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    @Override
    default void a(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    @Override
    default void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    default void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, clockwise);
    }

    @Override
    default void a(Texture texture, float[] vertices, int offset, int count) {
        draw(texture, vertices, offset, count);
    }
}
