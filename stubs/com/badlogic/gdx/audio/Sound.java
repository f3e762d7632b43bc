// Stand-in for libGDX's Sound.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Sound extends Disposable {
    /** play(volume) */
    long play(float volume);
}
