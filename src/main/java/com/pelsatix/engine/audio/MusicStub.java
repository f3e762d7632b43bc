package com.pelsatix.engine.audio;

import com.badlogic.gdx.audio.Music;

/**
 * Music that produces no sound. It only records calls, so isPlaying() reports the state play() and pause() last
 * set.
 */
public class MusicStub implements Music {
    private boolean playing;
    private boolean looping;
    private float volume = 1f;

    @Override
    public void dispose() {
    }

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }
}
