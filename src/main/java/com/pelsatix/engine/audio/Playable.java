/*
 * Shared contract: play at full or scaled volume, and release resources.
 */
package com.pelsatix.engine.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Playable extends Disposable {
    void play();

    void play(float volume);

}
