// Stand-in for libGDX's JsonValue: a parsed JSON node.
package com.badlogic.gdx.utils;

/**
 * Nodes here link only to the first child and the next sibling; libGDX's JsonValue also keeps
 * parent and previous links and a child count.
 */
public class JsonValue {
    /** first child (of an object or array) */
    public JsonValue child;
    /** next sibling */
    public JsonValue next;
    String name;
    /** 'o' object, 'a' array, or 'v' for a value held in value (String, Long, Double, Boolean or null) */
    char kind;
    Object value;

    public String name() {
        return name;
    }
}
