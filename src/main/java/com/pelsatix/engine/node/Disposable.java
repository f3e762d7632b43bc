package com.pelsatix.engine.node;

/**
 * Node calls disposeComponent in reverse order of addition.
 */
public interface Disposable {
    /**
     * This method is called when its host is disposed.
     */
    void disposeComponent();
}
