// Stand-in for libGDX's Preferences.
package com.badlogic.gdx;

public interface Preferences {
    String getString(String key);

    Preferences putString(String key, String value);

    void flush();
}
