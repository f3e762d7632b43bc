/*
 * Node calls initialize in reverse addition order once loading completes.
 */
package com.pelsatix.engine.node;

public interface Initializable {
    void initialize();
}
