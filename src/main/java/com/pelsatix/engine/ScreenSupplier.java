/*
 * Single method returning a GameScreen, with no arguments or other members.
 */
package com.pelsatix.engine;

public interface ScreenSupplier {
    GameScreen getScreen();
}
