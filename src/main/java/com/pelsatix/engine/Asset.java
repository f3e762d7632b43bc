/*
 * Wraps one AssetManager entry as a node component. The constructor registers with the host and
 * queues the load, the host polls isLoaded before initializing, and getAsset fetches and caches
 * the object on first use, forcing loading to finish if needed and then calling onLoaded.
 * disposeComponent unloads the path when the host is disposed.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.pelsatix.core.MainGame;

public class Asset<T> implements com.pelsatix.engine.node.Component, com.pelsatix.engine.node.Disposable, com.pelsatix.engine.node.Loadable {
    protected final String path;
    protected T asset;
    protected final Class<T> assetClass;
    final com.pelsatix.engine.AssetService engine;

    Asset(com.pelsatix.engine.AssetService engine, com.pelsatix.engine.node.ComponentHost parent, String path, Class assetClass, AssetLoaderParameters params) {
        this.engine = engine;
        // With a Node host this must happen before its first tryLoad, as Node.addComponent
        // asserts.
        parent.addComponent(this);
        this.path = path;
        this.assetClass = assetClass;
        engine.assetManager.load(this.path, this.assetClass, params);
    }

    @Override
    public void disposeComponent() {
        try {
            engine.assetManager.unload(path);
        } catch (GdxRuntimeException e) {
            MainGame.logger.log(String.format("Trying to dispose not loaded asset [%s]. Exception: %s", path, e.getMessage()));
        }
    }

    @Override
    public boolean isLoaded() {
        return engine.assetManager.isLoaded(path, assetClass);
    }

    protected T getAsset() {
        if (asset == null) {
            try {
                asset = engine.assetManager.get(path, assetClass);
            }
            catch (GdxRuntimeException e) {
                // On GdxRuntimeException, the manager's finishLoading() is called and the fetch retried once; a second failure
                // propagates.
                engine.assetManager.finishLoading();
                asset = engine.assetManager.get(path, assetClass);
                MainGame.logger.log(String.format("Force to load asset [%s]. Exception: %s", path, e.getMessage()));
            }
            onLoaded(asset);
        }
        return asset;
    }

    /**
     * Hook for subclasses, called with the fetched object when getAsset caches it.
     */
    protected void onLoaded(T asset) {}

}
