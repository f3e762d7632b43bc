// Stand-in for libGDX's ModelLoader, present only as the outer class of ModelParameters.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class ModelLoader {
    public static class ModelParameters extends AssetLoaderParameters<Object> {
        public final TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
    }
}
