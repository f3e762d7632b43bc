/*
 * Looks up Playables by name; missing names play silently instead of failing, and disposing the
 * bank disposes every stored entry.
 */
package com.pelsatix.engine.audio;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelsatix.core.MainGame;

public class SoundBank  implements Disposable {
    protected final Playable silentSound = new SilentSound();
    public final ObjectMap<String, Playable> sounds;

    public SoundBank(ObjectMap<String, Playable> sounds) {
        this.sounds = sounds;
    }

    @Override
    public void dispose() {
        for(Playable s : sounds.values()) {
            s.dispose();
        }
    }
    public void play(String name) {
        play(name, 1f);
    }
    public Playable getSound(String name) {
        Playable s = sounds.get(name);
        // An unknown name logs a SoundNotFoundException and returns the shared silent instance, so
        // callers never receive null.
        if (null == s) {
            MainGame.logger.logError(new SoundNotFoundException("Sound " + name + " not found."));
            s = silentSound;
        }
        return s;
    }
    public void play(String name, float volume) {
        getSound(name).play(volume);
    }
}
