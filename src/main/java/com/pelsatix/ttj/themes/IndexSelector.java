package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.utils.a_2;

/**
 * Chooses one position within the given array.
 */
public interface IndexSelector {
    int findIndex(a_2<ad> arr);
}
