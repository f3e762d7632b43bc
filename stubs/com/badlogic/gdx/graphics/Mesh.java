// Stand-in for libGDX's Mesh: keeps nothing, renders nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Mesh {
    private final x attributes;

    public Mesh(boolean staticVertices, boolean staticIndices, int maxVertices, int maxIndices, VertexAttributes attributes) {
        this.attributes = attributes;
    }

    public void setIndices(short[] indices) {
    }

    public void setVertices(float[] vertices) {
    }

    public void render(ShaderProgram shader, int primitiveType) {
    }

    /** render(shader, primitiveType, offset, count). */
    public void a(com.badlogic.gdx.graphics.glutils.n shader, int primitiveType, int offset, int count) {
    }

    /** getVertexAttributes. */
    public x c() {
        return attributes;
    }

    public void dispose() {
    }
}
