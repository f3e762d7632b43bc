// Stand-in for libGDX's scene2d Event.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    Stage stage;
    Actor target, listenerActor;
    boolean bubbles = true, handled, stopped;

    /** isHandled. */
    public boolean e() {
        return handled;
    }

    public void handle() {
        handled = true;
    }

    public void stop() {
        stopped = true;
    }

    public Stage getStage() {
        return stage;
    }

    public Actor getTarget() {
        return target;
    }

    public Actor getListenerActor() {
        return listenerActor;
    }
}
