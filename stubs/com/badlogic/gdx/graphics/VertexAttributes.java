// Stand-in for libGDX's VertexAttributes under its real name.
package com.badlogic.gdx.graphics;

public class VertexAttributes extends x {
    public VertexAttributes(VertexAttribute... attributes) {
        super(attributes);
    }
}
