// Stand-in for libGDX's Audio: music is silent.
package com.badlogic.gdx;

public interface Audio {
    /** newMusic */
    default com.badlogic.gdx.b.a b(com.badlogic.gdx.c.a file) {
        return new com.badlogic.gdx.b.a() {
            boolean playing;

            public void dispose() {
            }

            public void a() {
                playing = true;
            }

            public void b() {
                playing = false;
            }

            public boolean c() {
                return playing;
            }

            public void setLooping(boolean looping) {
            }

            public void a(float volume) {
            }
        };
    }
}
