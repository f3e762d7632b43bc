// Stand-in for libGDX's VertexAttributes.
package com.badlogic.gdx.graphics;

public class VertexAttributes {
    final VertexAttribute[] attributes;

    public VertexAttributes(VertexAttribute... attributes) {
        // An empty list is accepted; libGDX throws IllegalArgumentException.
        this.attributes = attributes;
    }

    public int size() {
        return attributes.length;
    }

    public VertexAttribute get(int index) {
        return attributes[index];
    }
}
