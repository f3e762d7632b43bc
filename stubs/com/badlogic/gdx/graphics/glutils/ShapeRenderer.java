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

    public void setProjectionMatrix(Matrix4 matrix) {
        projection.set(matrix);
    }

    public Matrix4 getTransformMatrix() {
        return transform;
    }

    public void setTransformMatrix(Matrix4 matrix) {
        transform.set(matrix);
    }

    /** begin(type). */
    public void begin(ShapeType type) {
    }

    public void end() {
    }

    public void setColor(Color c) {
        color.set(c);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public Color getColor() {
        return color;
    }

    /**
     * Draws nothing, and skips libGDX's check that throws when begin() was not called first.
     */
    public void rect(float x, float y, float width, float height) {
    }

    /** rect with corner colours. */
    public void rect(float x, float y, float width, float height, Color c1, Color c2, Color c3, Color c4) {
    }

    @Override
    public void dispose() {
    }
}
