// Stand-in for libGDX's Material (obfuscated name d_2).
package com.badlogic.gdx.graphics.a;

public class d_2 {
    private final a_2[] attributes;

    public d_2(a_2... attributes) {
        this.attributes = attributes;
    }

    /** get(type). */
    public a_2 a(long type) {
        for (a_2 attribute : attributes)
            if (attribute.type == type) return attribute;
        return null;
    }
}
