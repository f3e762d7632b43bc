package com.pelsatix.engine.node;

import com.badlogic.gdx.assets.loaders.ModelLoader;

/**
 * An {@link Element} that hosts components and child elements and can load assets.
 */
public interface AssetElement extends Element, ScreenSizeElement, ComponentHost, ParentNode {
    /**
     * Get an {@link com.pelsatix.engine.TextureAtlasAsset} instance. It is added as a Component to this host.
     *
     * @param fileName - atlas file {@link String}
     * @return - atlas
     */
    com.pelsatix.engine.TextureAtlasAsset getTextureAtlas(String fileName);

    /**
     * Like getTextureAtlas, the asset becomes a Component of this host. A Node host accepts
     * components only before its first tryLoad.
     */
    com.pelsatix.engine.ModelAsset getModel(String fileName, ModelLoader.ModelParameters parameters);

    /**
     * Get an {@link com.pelsatix.engine.ModelAsset} object instance without loading parameters.
     *
     * @param internalFileName - name of the model file
     * @return the {@link com.pelsatix.engine.ModelAsset}
     */
    com.pelsatix.engine.ModelAsset getModel(String internalFileName);

}
