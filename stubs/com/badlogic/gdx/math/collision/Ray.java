// Stand-in for libGDX's Ray (not named by the game; obfuscated name b assumed): origin a, direction b.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class Ray {
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();
}
