// Stand-in for libGDX's GL20: the constants the game names and no-op calls.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_TRIANGLE_STRIP = 5;
    int GL_SRC_ALPHA = 770;
    int GL_ONE_MINUS_SRC_ALPHA = 771;
    int GL_BLEND = 3042;
    int GL_DEPTH_TEST = 2929;
    int GL_COLOR_BUFFER_BIT = 16384;

    /**
     * These calls do nothing here; libGDX's backends pass each one to OpenGL ES.
     */
    default void glEnable(int cap) {
    }

    default void glDisable(int cap) {
    }

    default void glBlendFunc(int sfactor, int dfactor) {
    }

    default void glDepthMask(boolean flag) {
    }

    default void glViewport(int x, int y, int width, int height) {
    }

    default void glClearColor(float r, float g, float b, float a) {
    }

    default void glClear(int mask) {
    }
}
