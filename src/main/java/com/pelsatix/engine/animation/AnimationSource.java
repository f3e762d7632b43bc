/*
 * Yields a concrete PAnimation on demand, possibly a different one per call.
 */
package com.pelsatix.engine.animation;

public interface AnimationSource {
    PAnimation resolve();

}
