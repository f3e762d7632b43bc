package com.pelsatix.engine.audio;

import com.badlogic.gdx.audio.Music;
import com.pelsatix.engine.node.Activatable;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.ComponentHost;
import com.pelsatix.engine.node.Updatable;
import com.pelsatix.core.MainGame;

public class MusicController implements Component, Activatable, Updatable {

    private boolean musicEnabled;
    private Music music;

    public MusicController(ComponentHost host, Music music) {
        host.addComponent(this);
        this.music = music;
    }

    @Override
    public void activate() {
        // Starts only if music is enabled; later changes to the setting are picked up by update.
        if (MainGame.user.isMusicEnabled) {
            music.setLooping(true);
            music.play();
        }
    }

    @Override
    public void deactivate() {
        // musicEnabled is left as it is, so after this the music stays stopped until activate runs
        // again or the setting changes.
        music.pause();
    }

    @Override
    public void update(float dt) {
        // Acts only when the setting differs from the last value seen. The field starts false, so
        // the first update with music enabled takes the start branch unless isPlaying() already reports
        // true.
        if (musicEnabled != MainGame.user.isMusicEnabled) {
            musicEnabled = MainGame.user.isMusicEnabled;
            if (!musicEnabled && music.isPlaying()) {
                music.pause();
            } else if(musicEnabled && !music.isPlaying()) {
                music.setLooping(true);
                music.play();
            }
        }
    }
}
