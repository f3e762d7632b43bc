// Stand-in for libGDX's Logger, as returned by the asset manager.
package com.badlogic.gdx.utils;

public class Logger {
    int level;

    public void setLevel(int level) {
        this.level = level;
    }
}
