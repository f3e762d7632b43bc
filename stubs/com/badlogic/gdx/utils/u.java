// Stand-in for libGDX's JsonValue (obfuscated name u): a parsed JSON node.
package com.badlogic.gdx.utils;

public class u {
    /** first child (of an object or array) */
    public u b;
    /** next sibling */
    public u c;
    String name;
    /** 'o' object, 'a' array, or 'v' for a value held in value (String, Long, Double, Boolean or null) */
    char kind;
    Object value;

    /** name */
    public String t() {
        return name;
    }
}
