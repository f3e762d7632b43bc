/*
 * Node passes every resize on to components of this type.
 */
package com.pelsatix.engine.node;

public interface ScreenSizeComponent {
    void resize(int width, int height);
}
