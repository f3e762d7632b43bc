// Stand-in for libGDX's Audio: music is silent.
package com.badlogic.gdx;

public interface Audio {
    default com.badlogic.gdx.audio.Music newMusic(com.badlogic.gdx.files.FileHandle file) {
        return new com.badlogic.gdx.audio.Music() {
            boolean playing;

            public void dispose() {
            }

            public void play() {
                playing = true;
            }

            public void pause() {
                playing = false;
            }

            // Mirrors the last play or pause only; never ends on its own.
            public boolean isPlaying() {
                return playing;
            }

            public void setLooping(boolean looping) {
            }

            public void setVolume(float volume) {
            }
        };
    }
}
