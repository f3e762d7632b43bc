// Stand-in for libGDX's InputEvent (the Stage fires these).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputEvent extends Event {
    /**
     * Only six types; libGDX also defines mouseMoved, scrolled, keyUp and keyTyped.
     */
    public enum Type {
        touchDown, touchUp, touchDragged, enter, exit, keyDown
    }

    Type type;
    float stageX, stageY;
    int pointer, button, keyCode;
    Actor relatedActor;

    /** The event's stage position in the actor's local coordinates. */
    public Vector2 toCoordinates(Actor actor, Vector2 out) {
        out.set(stageX, stageY);
        return actor.stageToLocalCoordinates(out);
    }
}
