/*
 * Plays one Sound at a fixed base volume, scaled per call, when the user has sound enabled.
 */
package com.pelsatix.engine.audio;

import com.badlogic.gdx.audio.Sound;
import com.pelsatix.core.MainGame;

public class SingleSound implements Playable {
    public final float volume;
    public final Sound sound;

    public SingleSound(float volume, Sound sound) {
        this.volume = volume;
        this.sound = sound;
    }

    @Override
    public void dispose() {
        sound.dispose();
    }

    @Override
    public void play() {
        play(1f);
    }


    @Override
    public void play(float volume) {
        // Example: base 0.5 with argument 0.8 plays at 0.4; any Throwable is logged, not rethrown.
        if(MainGame.user.isSoundEnabled) {
            try{
            sound.play(this.volume * volume);
            } catch(Throwable t) {
                MainGame.logger.logError(t);
            }
        }
    }
}
