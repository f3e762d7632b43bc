// Stand-in for libGDX's Graphics.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getPpiX();

    float getPpiY();

    default int a() {
        return getWidth();
    }

    default int b() {
        return getHeight();
    }

    default float c() {
        return getPpiX();
    }

    default float d() {
        return getPpiY();
    }
}
