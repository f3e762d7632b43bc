// Stand-in for libGDX's ShapeRenderer (obfuscated name o).
package com.badlogic.gdx.graphics.glutils;

public class o extends ShapeRenderer {
}
