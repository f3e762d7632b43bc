// Stand-in for libGDX's Batch (obfuscated name a); the real-named Batch extends it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public interface a {
    /** begin. */
    void a();

    /** end. */
    void b();

    /** getTransformMatrix. */
    Matrix4 i();

    /** setTransformMatrix. */
    void b(Matrix4 transform);

    /** getProjectionMatrix. */
    Matrix4 h();

    /** setProjectionMatrix. */
    void a(Matrix4 projection);

    /** disableBlending. */
    void f();

    /** enableBlending. */
    void g();

    /** flush. */
    void e();

    /** setColor. */
    void a(Color tint);

    /** setColor. */
    void a(float r, float g, float b, float a);

    /** draw. */
    void a(TextureRegion region, float x, float y, float width, float height);

    /** draw. */
    void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

    /** draw. */
    void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise);

    /** draw. */
    void a(Texture texture, float[] vertices, int offset, int count);
}
