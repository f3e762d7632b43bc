// Stand-in for libGDX's VertexAttribute.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    public final int usage;
    public int unit;

    /**
     * numComponents and alias are dropped; libGDX keeps them as fields.
     */
    public VertexAttribute(int usage, int numComponents, String alias) {
        this.usage = usage;
    }
}
