// Stand-in for libGDX's Ray (not named by the game; obfuscated name b assumed): origin a, direction b.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

public class b {
    public final Vector3 a = new Vector3();
    public final Vector3 b = new Vector3();
}
