/*
 * Chooses one weighted item on each resolve call.
 */
package com.pelsatix.engine.animation;

import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.Jsonable;

public class PRandomAnimationProvider implements Jsonable, AnimationSource {

    public Item[] items;

    @Override
    public PAnimation resolve() {
        float key = MathUtils.random();
        int idx = items.length - 1;
        // Walks down from the last item, subtracting each probability from a key in [0,1); item 0
        // takes whatever is left, e.g. weights 0.5, 0.3, 0.2 with key 0.6 give items[0].
        while (idx > 0 && (key -= items[idx].probability) > 0) {
            idx--;
        }
        return items[idx];
    }

    public static class Item extends PAnimation {
        public float probability;
    }
}
