/*
 * Platform hook MainGame calls at startup with the user's fullscreen choice.
 */
package com.pelsatix.core;

public interface FullscreenSetter {
    void setFullscreen(boolean on);
}
