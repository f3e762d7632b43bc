// Stand-in for libGDX's g3d Attribute (obfuscated name a_2).
package com.badlogic.gdx.graphics.a;

public class a_2 {
    public final long type;

    public a_2(long type) {
        this.type = type;
    }
}
