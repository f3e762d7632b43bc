// Stand-in for libGDX's Music.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Music extends Disposable {
    /** play */
    void a();

    /** pause */
    void b();

    /** isPlaying */
    boolean c();

    void setLooping(boolean looping);

    /** setVolume */
    void a(float volume);
}
