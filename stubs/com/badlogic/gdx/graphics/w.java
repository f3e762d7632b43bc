// Stand-in for libGDX's VertexAttribute (obfuscated name w): usage a, unit g.
package com.badlogic.gdx.graphics;

public class w {
    public final int a;
    public int g;

    w(int usage) {
        a = usage;
    }
}
