// Stand-in for libGDX's ParallelAction; SequenceAction extends it.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;

public class ParallelAction extends Action {
    protected final List<Action> actions = new ArrayList<>();
    private boolean complete;

    public void addAction(Action action) {
        actions.add(action);
        if (actor != null) action.setActor(actor);
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        for (Action action : actions)
            action.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (complete) return true;
        complete = true;
        for (Action action : new ArrayList<>(actions)) {
            // With a null actor, libGDX acts no child and returns true. Here the first child still
            // acts, if it has an actor, before true is returned.
            if (action.getActor() != null && !action.act(delta)) complete = false;
            if (actor == null) return true;
        }
        return complete;
    }

    @Override
    public void restart() {
        complete = false;
        for (Action action : actions)
            action.restart();
    }
}
