// Stand-in for libGDX's scene2d Action.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor actor;

    /** Advances the action; true when it is done. */
    public abstract boolean act(float delta);

    public void restart() {
    }

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }
}
