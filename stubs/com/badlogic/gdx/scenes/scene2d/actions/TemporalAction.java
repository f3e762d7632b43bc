// Stand-in for libGDX's TemporalAction: progress over a duration through an Interpolation.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class TemporalAction extends Action {
    private final float duration;
    /** null is linear. */
    private final Interpolation interpolation;
    private float time;
    private boolean began, complete;

    protected TemporalAction(float duration, Interpolation interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    @Override
    public boolean act(float delta) {
        if (complete) return true;
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (!complete && interpolation != null) percent = interpolation.apply(percent);
        // There is no reverse flag and no end() hook after completion, both of which libGDX's
        // TemporalAction has.
        update(percent);
        return complete;
    }

    @Override
    public void restart() {
        time = 0;
        began = complete = false;
    }

    protected void begin() {
    }

    protected abstract void update(float percent);
}
