// Stand-in for libGDX's Array (obfuscated name a_2).
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
    public a_2() {
    }

    public a_2(T[] array) {
        super(array.length);
        for (T value : array) add(value);
    }
}
