// Stand-in for libGDX's Shader; the game's renderer implements it.
package com.badlogic.gdx.graphics.g3d;

/**
 * Empty; libGDX's Shader requires init, begin, render, end and canRender.
 */
public interface Shader {
}
