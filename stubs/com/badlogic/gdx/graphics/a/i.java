// Stand-in for libGDX's Shader (obfuscated name i); the game's renderer implements it.
package com.badlogic.gdx.graphics.a;

public interface i {
}
