package com.pelsatix.engine;

import com.pelsatix.engine.node.AssetElement;

/**
 * A screen with show and hide hooks that can also be used as an AssetElement.
 */
public interface GameScreen extends AssetElement {
    void show();
    void hide();
}
