/*
 * Platform hook for a text prompt answered through a libGDX listener.
 */
package com.pelsatix.core;

import com.badlogic.gdx.Input;

public interface Dialog {
    void show(Input.TextInputListener stage, String text, String yesButton, String noButton);
}
