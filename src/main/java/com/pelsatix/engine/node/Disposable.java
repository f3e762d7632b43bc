package com.pelsatix.engine.node;

/**
 * Node calls dispose2 in reverse order of addition.
 */
public interface Disposable {
    /**
     * This method is called when its host is disposed.
     */
    void dispose2();
}
