/*
 * Asset holding a TextureAtlas, with region lookups that fetch the atlas through getAsset and turn
 * a missing region into a RuntimeException naming the atlas path.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.node.ComponentHost;

public class TextureAtlasAsset extends  Asset<TextureAtlas> {
    TextureAtlasAsset(AssetService engine, ComponentHost parent, String file, AssetLoaderParameters params) {
        super(engine, parent, file, TextureAtlas.class, params);
    }

    public TextureAtlas.AtlasRegion findRegion(String name) {
        // A missing region throws here because allowNull is false.
        return findRegionOrNull(name, false);
    }

    public TextureAtlas.AtlasRegion findRegionOrNull(String name, boolean allowNull) {
        TextureAtlas.AtlasRegion region = getAsset().findRegion(name);
        if (region == null && !allowNull) {
            throw new RuntimeException("Can not find region " + name + " in atlas " + path);
        }
        return region;
    }

    public TextureAtlas.AtlasRegion findIndexedRegion(String name, int index) {
        // The indexed lookup matches on both name and index, so a name present only at another
        // index still throws.
        TextureAtlas.AtlasRegion region = getAsset().findRegion(name, index);
        if (region == null) {
            throw new RuntimeException("Can not find region [" + name + " / " + index + "] in atlas [" + path + "]");
        }
        else return region;
    }
    public TextureAtlas getAtlas() {
        return getAsset();
    }
}
