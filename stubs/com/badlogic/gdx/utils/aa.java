// Stand-in for libGDX's JsonWriter.OutputType (obfuscated name aa).
package com.badlogic.gdx.utils;

public enum aa {
    json
}
