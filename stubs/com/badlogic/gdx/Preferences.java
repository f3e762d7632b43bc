// Stand-in for libGDX's Preferences.
package com.badlogic.gdx;

public interface Preferences {
    String getString(String key);

    Preferences putString(String key, String value);

    void flush();

    default String a(String key) {
        return getString(key);
    }

    default Preferences a(String key, String value) {
        return putString(key, value);
    }

    default void a() {
        flush();
    }
}
