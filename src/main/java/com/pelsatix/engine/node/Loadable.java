/*
 * Node stays initializing until every component of this type reports loaded.
 */
package com.pelsatix.engine.node;

public interface Loadable {
    boolean isLoaded();
}
