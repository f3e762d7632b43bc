/*
 * No extra options; exists only to type loader parameters for SoundBank.
 */
package com.pelsatix.engine.audio;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class SoundPackParameters extends AssetLoaderParameters<SoundBank> {
}
