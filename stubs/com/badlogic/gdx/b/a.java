// Stand-in for libGDX's Music (obfuscated name b.a).
package com.badlogic.gdx.b;

public interface a extends com.badlogic.gdx.audio.Music {
}
