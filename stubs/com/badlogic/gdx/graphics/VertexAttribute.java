// Stand-in for libGDX's VertexAttribute under its real name.
package com.badlogic.gdx.graphics;

public class VertexAttribute extends w {
    public VertexAttribute(int usage, int numComponents, String alias) {
        super(usage);
    }
}
