// Stand-in for libGDX's AndroidPreferences: SharedPreferences, written on flush (commit).
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

public class AndroidPreferences implements Preferences {
    final SharedPreferences shared;
    SharedPreferences.Editor editor;

    AndroidPreferences(SharedPreferences shared) {
        this.shared = shared;
    }

    @Override
    public String getString(String key) {
        return shared.getString(key, "");
    }

    @Override
    public Preferences putString(String key, String value) {
        if (editor == null) editor = shared.edit();
        editor.putString(key, value);
        return this;
    }

    @Override
    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
