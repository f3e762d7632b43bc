// Stand-in for libGDX's Mesh: renders nothing; a model part's mesh records its draws for the host's look.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Mesh {
    private final VertexAttributes attributes;
    /** Node id and vertex positions (x, y, z triples) of a model part, else null. */
    private final String nodeId;
    private final float[] positions;

    /** A model part's mesh. */
    public Mesh(String nodeId, float[] positions) {
        attributes = new VertexAttributes(new VertexAttribute[0]);
        this.nodeId = nodeId;
        this.positions = positions;
    }

    public Mesh(boolean staticVertices, boolean staticIndices, int maxVertices, int maxIndices, VertexAttributes attributes) {
        this.attributes = attributes;
        nodeId = null;
        positions = null;
    }

    /**
     * The indices and vertices are dropped here; libGDX stores them for drawing.
     */
    public void setIndices(short[] indices) {
    }

    public void setVertices(float[] vertices) {
    }

    public void render(ShaderProgram shader, int primitiveType) {
    }

    /** A model part records its projected box. */
    public void render(com.badlogic.gdx.graphics.glutils.ShaderProgram shader, int primitiveType, int offset, int count) {
        // libGDX draws the vertices here and records nothing.
        if (nodeId != null)
            com.badlogic.gdx.graphics.g2d.SpriteBatch.record("model " + nodeId,
                    new com.badlogic.gdx.math.Matrix4(shader.matrix("u_projViewTrans")).mul(shader.matrix("u_worldTrans")), positions, offset, count);
    }

    public VertexAttributes getVertexAttributes() {
        return attributes;
    }

    public void dispose() {
    }
}
