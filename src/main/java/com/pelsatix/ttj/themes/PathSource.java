/*
 * Declares one method that receives an Array of Vector2 points and returns an int.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Chooses one position within the given array.
 */
public interface PathSource {
    int copyPath(Array<Vector2> path);
}
