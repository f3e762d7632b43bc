// Stand-in for libGDX's g3d Animation (not named by the game): id a, duration b in seconds.
package com.badlogic.gdx.graphics.g3d.model;

public class Animation {
    public String id;
    public float duration;
}
