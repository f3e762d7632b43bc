// Stand-in for libGDX's AssetManager (real name): what loaders see; a.f is the working manager.
package com.badlogic.gdx.assets;

public abstract class AssetManager {
    /** Throws GdxRuntimeException when the asset is not loaded. */
    public abstract <T> T get(String fileName, Class<T> type);
}
