// Stand-in for libGDX's ShapeRenderer.ShapeType (obfuscated name p).
package com.badlogic.gdx.graphics.glutils;

public enum p {
    Filled
}
