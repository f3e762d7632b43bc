/*
 * No-op Playable used where a sound is missing or has no file.
 */
package com.pelsatix.engine.audio;

public class SilentSound implements Playable {
    @Override
    public void play() {

    }

    @Override
    public void play(float volume) {

    }

    @Override
    public void dispose() {

    }
}
