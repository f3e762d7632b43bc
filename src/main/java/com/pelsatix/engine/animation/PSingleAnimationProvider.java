/*
 * PAnimation subclass whose resolve also returns the same instance, with no selection.
 */
package com.pelsatix.engine.animation;

import com.pelsatix.engine.Jsonable;

public class PSingleAnimationProvider extends PAnimation implements Jsonable, AnimationSource {

    @Override
    public PAnimation resolve() {
        return this;
    }
}
