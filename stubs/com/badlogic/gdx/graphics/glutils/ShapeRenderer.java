// Stand-in for libGDX's ShapeRenderer: keeps matrices and colour, draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer implements com.badlogic.gdx.utils.Disposable {
    public enum ShapeType {
        Filled
    }

    private final Matrix4 projection = new Matrix4(), transform = new Matrix4();
    private final Color color = new Color(1, 1, 1, 1);

    /** setProjectionMatrix. */
    public void a(Matrix4 matrix) {
        projection.set(matrix);
    }

    /** getTransformMatrix. */
    public Matrix4 b() {
        return transform;
    }

    /** setTransformMatrix. */
    public void b(Matrix4 matrix) {
        transform.set(matrix);
    }

    /** begin(type). */
    public void a(p type) {
    }

    /** begin(type). */
    public void a(ShapeType type) {
    }

    /** end. */
    public void e() {
    }

    /** setColor. */
    public void a(Color c) {
        color.a(c);
    }

    /** setColor. */
    public void a(float r, float g, float b, float a) {
        color.a(r, g, b, a);
    }

    /** getColor. */
    public Color a() {
        return color;
    }

    /** rect. */
    public void b(float x, float y, float width, float height) {
    }

    /** rect with corner colours. */
    public void a(float x, float y, float width, float height, Color c1, Color c2, Color c3, Color c4) {
    }

    @Override
    public void dispose() {
    }
}
