package com.pelsatix.engine.node;

/**
 * Node accepts both kinds only while uninitialized and disposes both in reverse order.
 */
public interface ComponentHost {
    /**
     * Appends component to manage at {@link com.pelsatix.engine.node.ComponentHost}. See {@link com.pelsatix.engine.node.Component} for
     * additional info.
     */
    void addComponent(com.pelsatix.engine.node.Component component);

    /**
     * Appends {@link com.badlogic.gdx.utils.i} object to manage at {@link com.pelsatix.engine.node.ComponentHost}
     */
    void addDisposable(com.badlogic.gdx.utils.Disposable disposable);

}
