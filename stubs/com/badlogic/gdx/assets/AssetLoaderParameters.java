// Stand-in for libGDX's AssetLoaderParameters (real name; extends the obfuscated a.c).
package com.badlogic.gdx.assets;

public class AssetLoaderParameters<T> extends com.badlogic.gdx.a.c<T> {
}
