// Stand-in for libGDX's Json.Serializable (obfuscated name r).
package com.badlogic.gdx.utils;

public interface r {
    /** read */
    void a(o json, u jsonData);
}
