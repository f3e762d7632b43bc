/*
 * Loads a JSON sound pack into a SoundBank in two steps that share state. getDependencies parses
 * the pack, rewrites every file name into a path beside the pack file and returns those paths as
 * Sound assets for the manager to load; load then fetches each loaded Sound by that path and wraps
 * it as a Playable.
 */
package com.pelsatix.engine.audio;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.core.MainGame;

public class SoundPackLoader extends SynchronousAssetLoader<SoundBank, SoundPackParameters> {

    /**
     * Set by getDependencies and read by load, so load depends on getDependencies having parsed
     * this same file first.
     */
    protected  transient SoundPackData pack;

    public SoundPackLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SoundPackParameters parameter) {
        pack = MainGame.assets.parseJsonInto(new SoundPackData(), file.readString());
            Array<AssetDescriptor> res = new Array<AssetDescriptor>();

        if(pack.sounds != null) {
            for (SoundData s : pack.sounds.values()) {
                if (s.randoms != null) {
                    // Entries with a randoms list skip the single sound field. Names are resolved
                    // beside the pack file and written back into the data, e.g. "hit.ogg" in
                    // "sfx/pack.json" becomes "sfx/hit.ogg", so load asks the manager for the same
                    // key it loaded.
                    for (int i = s.randoms.length - 1; i >= 0; i--) {
                        String path = file.sibling(s.randoms[i]).path();
                        s.randoms[i] = path;
                        res.add(new AssetDescriptor(path, Sound.class));
                    }
                    continue;
                }
                if (s.sound != null) {
                    String path = s.sound = file.sibling(s.sound).path();
                    res.add(new AssetDescriptor(path, Sound.class));
                }

            }
        }
        return res;
    }

    @Override
    public SoundBank load(AssetManager manager, String fileName, FileHandle file, SoundPackParameters parameter) {
        ObjectMap<String, Playable> result =  new ObjectMap<String, Playable>();
        // A pack without a sounds map yields an empty bank.
        if(pack.sounds != null) {
            for (ObjectMap.Entry<String, SoundData> kvp : pack.sounds.entries()) {
                String k = kvp.key;
                SoundData v = kvp.value;
                Playable s;
                // Same priority as getDependencies: randoms first, then sound, and a silent entry
                // when neither is set.
                if (v.randoms != null) {
                    Sound[] sounds = new Sound[v.randoms.length];
                    for (int i = sounds.length - 1; i >= 0; i--) {
                        String snd = v.randoms[i];
                        sounds[i] = manager.get(snd, Sound.class);
                    }
                    s = new RandomSound(v.volume, sounds);
                } else if (v.sound != null) {
                    Sound sound = manager.get(v.sound, Sound.class);
                    s = new SingleSound(v.volume, sound);
                } else {
                    s = new SilentSound();
                }
                result.put(k, s);
            }
        }
        return new SoundBank(result);
    }

    public static class SoundData implements Jsonable {
        public String[] randoms;
        public String sound;
        /**
         * Used when the JSON omits volume; multiplied into every play call.
         */
        public float volume = 1f;
    }

    public static class SoundPackData implements Jsonable {
        public ObjectMap<String, SoundData> sounds;
    }
}
