// Stand-in for libGDX's ScreenViewport: one world unit per screen pixel (the Stage reads the screen size itself).
package com.badlogic.gdx.utils.viewport;

/**
 * update ignores its arguments here; libGDX's ScreenViewport sets its world and screen size from
 * them and applies its camera.
 */
public class ScreenViewport {
    /** Nothing to keep. */
    public void update(int width, int height, boolean centerCamera) {
    }
}
