// Stand-in for libGDX's JsonWriter, present only as the outer class of OutputType.
package com.badlogic.gdx.utils;

public class JsonWriter {
    public enum OutputType {
        /**
         * Only json is defined here; libGDX also has javascript and minimal.
         */
        json
    }
}
