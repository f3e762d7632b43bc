// Stand-in for libGDX's ScreenViewport: one world unit per screen pixel.
package com.badlogic.gdx.utils.viewport;

public class ScreenViewport {
    public int screenWidth, screenHeight;

    /** update(width, height, centerCamera) */
    public void a(int width, int height, boolean centerCamera) {
        screenWidth = width;
        screenHeight = height;
    }
}
