/*
 * Plain animation record of id, duration and transition, both defaulting to zero; it resolves to
 * itself.
 */
package com.pelsatix.engine.animation;

import com.pelsatix.engine.Jsonable;

public class PAnimation implements Jsonable, AnimationSource {
    public String id;
    public float duration = 0f;
    public float transition = 0f;


    @Override
    public PAnimation resolve() {
        return this;
    }
}
