// Stand-in for libGDX's Material (obfuscated name d_2).
package com.badlogic.gdx.graphics.a;

public class d_2 {
    /** get(type): no attributes are kept. */
    public a_2 a(long type) {
        return null;
    }
}
