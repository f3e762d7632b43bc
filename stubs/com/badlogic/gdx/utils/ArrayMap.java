// Stand-in for libGDX's ArrayMap.
package com.badlogic.gdx.utils;

/**
 * Extends ObjectMap here; libGDX's ArrayMap is a separate class backed by key and value arrays.
 */
public class ArrayMap<K, V> extends ObjectMap<K, V> {
}
