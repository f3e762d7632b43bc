/*
 * Plays one sound picked at random from a fixed set, at the stored base volume times the per-call
 * factor.
 */
package com.pelsatix.engine.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.core.MainGame;

public class RandomSound implements Playable {
    public final float volume;
    public final Sound[] sounds;

    public RandomSound(float volume, Sound[] sounds) {
        this.volume = volume;
        this.sounds = sounds;
    }

    @Override
    public void dispose() {
        for (Sound s : sounds) {
            s.dispose();
        }
    }

    @Override
    public void play() {
        play(1f);
    }

    @Override
    public void play(float volume) {
        // nextInt gives every index from 0 to length-1 the same chance.
        int idx = MathUtils.random.nextInt(sounds.length);
        playSound(idx, volume);
    }

    /**
     * Can be called directly to play a chosen index; it does nothing while sound is disabled and
     * logs playback errors instead of throwing.
     */
    public void playSound(int idx, float volume) {
        if(MainGame.user.isSoundEnabled)
            try {
                sounds[idx].play(this.volume * volume);
            } catch (Throwable t) {
                MainGame.logger.logError(t);
            }
    }
}
