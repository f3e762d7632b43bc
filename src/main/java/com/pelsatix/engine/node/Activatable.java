/*
 * Node activates these components in addition order and deactivates them in reverse.
 */
package com.pelsatix.engine.node;

public interface Activatable {

    void activate();

    void deactivate();

}
