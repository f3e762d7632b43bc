/*
 * Node updates these components each frame before its children.
 */
package com.pelsatix.engine.node;

public interface Updatable {
    void update(float dt);
}
