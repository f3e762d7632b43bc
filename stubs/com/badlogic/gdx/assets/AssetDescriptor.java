// Stand-in for libGDX's AssetDescriptor.
package com.badlogic.gdx.assets;

public class AssetDescriptor<T> {
    public final String fileName;
    public final Class<T> type;

    public AssetDescriptor(String fileName, Class<T> assetType) {
        // libGDX replaces backslashes with slashes in fileName, but this stub stores it as given.
        this.fileName = fileName;
        type = assetType;
    }
}
