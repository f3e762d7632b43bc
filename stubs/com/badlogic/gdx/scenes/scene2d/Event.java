// Stand-in for libGDX's scene2d Event.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    Stage stage;
    Actor target, listenerActor;
    /**
     * Only a handled flag; libGDX's Event also carries stopped, cancelled and bubbles state.
     */
    boolean handled;

    public boolean isHandled() {
        return handled;
    }

    public void handle() {
        handled = true;
    }
}
