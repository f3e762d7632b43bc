// Stand-in for libGDX's Material.
package com.badlogic.gdx.graphics.g3d;

public class Material {
    private final Attribute[] attributes;

    public Material(Attribute... attributes) {
        this.attributes = attributes;
    }

    /** get(type). */
    public Attribute get(long type) {
        for (Attribute attribute : attributes)
            if (attribute.type == type) return attribute;
        return null;
    }
}
