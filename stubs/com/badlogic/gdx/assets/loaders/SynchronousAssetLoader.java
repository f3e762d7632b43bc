// Stand-in for libGDX's SynchronousAssetLoader (with what it has from AssetLoader).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public abstract class SynchronousAssetLoader<T, P extends AssetLoaderParameters<T>> {
    private final FileHandleResolver resolver;

    public SynchronousAssetLoader(FileHandleResolver resolver) {
        this.resolver = resolver;
    }

    public FileHandle resolve(String fileName) {
        return resolver.resolve(fileName);
    }

    /** The assets to load before load(); may return null. */
    public abstract Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, P parameter);

    public abstract T load(AssetManager manager, String fileName, FileHandle file, P parameter);
}
