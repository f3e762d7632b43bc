package com.pelsatix.core;

import com.badlogic.gdx.m;

/**
 * Yes/no prompt. The default implementation passes all four arguments through unchanged.
 */
public interface Dialog {
    void show(m stage, String text, String yesButton, String noButton);
}
