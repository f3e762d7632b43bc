package com.pelsatix.engine;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.ab;
import com.pelsatix.engine.node.ComponentHost;

public class TextureAtlasAsset extends  Asset<aa> {
    TextureAtlasAsset(AssetService engine, ComponentHost parent, String file, AssetLoaderParameters params) {
        super(engine, parent, file, aa.class, params);
    }

    /**
     * Throws a RuntimeException naming the region and the atlas path when the region is missing.
     */
    public ab findRegion(String name) {
        return findRegionOrNull(name, false);
    }

    /**
     * With allowNull set, a missing region returns null instead of throwing.
     */
    public ab findRegionOrNull(String name, boolean allowNull) {
        ab region = getAsset().a(name);
        if (region == null && !allowNull) {
            throw new RuntimeException("Can not find region " + name + " in atlas " + path);
        }
        return region;
    }

    /**
     * There is no null option here: a missing name/index pair always throws.
     */
    public ab findIndexedRegion(String name, int index) {
        ab region = getAsset().a(name, index);
        if (region == null) {
            throw new RuntimeException("Can not find region [" + name + " / " + index + "] in atlas [" + path + "]");
        }
        else return region;
    }
    public aa getAtlas() {
        return getAsset();
    }
}
