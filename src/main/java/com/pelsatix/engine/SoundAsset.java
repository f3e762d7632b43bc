/*
 * Asset holding a SoundBank loaded with SoundPackParameters. getSound and play delegate to the
 * bank, and the first call forces loading to finish through getAsset if it is still pending.
 */
package com.pelsatix.engine;

import com.pelsatix.engine.audio.Playable;
import com.pelsatix.engine.audio.SoundBank;
import com.pelsatix.engine.audio.SoundPackParameters;
import com.pelsatix.engine.node.ComponentHost;

public class SoundAsset extends Asset<SoundBank> {

    SoundAsset(AssetService engine, ComponentHost parent, String snd_file, SoundPackParameters params) {
        super(engine, parent, snd_file, SoundBank.class, params);
    }

    public Playable getSound(String sound) {
        return getAsset().getSound(sound);
    }

    public void play(String sound) {
        getAsset().play(sound);
    }
}
