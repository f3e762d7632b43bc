/*
 * Node resizes active children of this type, and newly activated ones when a size is stored.
 */
package com.pelsatix.engine.node;

public interface ScreenSizeElement {
    void resize(int screenWidth, int screenHeight);
}
