/*
 * Callbacks a child calls on its parent; Node uses them when children attach, detach, activate and
 * deactivate.
 */
package com.pelsatix.engine.node;

public interface ParentNode {
    void addChild(com.pelsatix.engine.node.Element dynamic);
    void onChildRemoved(com.pelsatix.engine.node.Element dynamic);
    void onChildActivated(com.pelsatix.engine.node.Element element);
    void onChildDeactivated(com.pelsatix.engine.node.Element element);
}
