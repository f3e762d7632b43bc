// Stand-in for libGDX's VertexAttributes (obfuscated name x).
package com.badlogic.gdx.graphics;

public class x {
    final w[] attributes;

    x(w[] attributes) {
        this.attributes = attributes;
    }

    /** size. */
    public int a() {
        return attributes.length;
    }

    /** get. */
    public w a(int index) {
        return attributes[index];
    }
}
