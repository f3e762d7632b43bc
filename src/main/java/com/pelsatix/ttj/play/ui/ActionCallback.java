/*
 * No-argument callback; CountdownPanel invokes it once its countdown ends.
 */
package com.pelsatix.ttj.play.ui;

public interface ActionCallback {
    public void invoke();
}
