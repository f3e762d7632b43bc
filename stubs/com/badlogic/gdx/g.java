// Stand-in for libGDX's Gdx (obfuscated name g); its fields a..e and h are Gdx's own.
package com.badlogic.gdx;

public class g extends Gdx {
}
