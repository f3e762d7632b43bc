package com.pelsatix.engine;

import com.pelsatix.engine.node.AssetElement;

/**
 * A screen with render and clear hooks that can also be used as an AssetElement.
 */
public interface GameScreen extends AssetElement {
    void render();
    void clear();
}
