// Stand-in for libGDX's Actions: static factories of the actions in BasicActions.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
    protected Actions() {
    }

    /**
     * Declared to return ParallelAction; libGDX's sequence returns SequenceAction.
     */
    public static ParallelAction sequence(Action... actions) {
        return BasicActions.sequence(actions);
    }

    /**
     * Only a two-action form; libGDX's parallel also takes varargs.
     */
    public static ParallelAction parallel(Action a, Action b) {
        return BasicActions.parallel(a, b);
    }

    public static Action delay(float duration) {
        return BasicActions.delay(duration);
    }

    public static Action repeat(int count, Action action) {
        return BasicActions.repeat(count, action);
    }

    public static Action run(Runnable runnable) {
        return BasicActions.run(runnable);
    }

    public static Action show() {
        return BasicActions.visible(true);
    }

    public static Action hide() {
        return BasicActions.visible(false);
    }

    public static Action removeActor() {
        return BasicActions.removeActor();
    }

    /** alpha (instant). */
    public static Action alpha(float alpha) {
        return BasicActions.alpha(alpha, 0, null);
    }

    public static Action alpha(float alpha, float duration, Interpolation interpolation) {
        return BasicActions.alpha(alpha, duration, interpolation);
    }

    public static Action fadeOut(float duration, Interpolation interpolation) {
        return BasicActions.alpha(0, duration, interpolation);
    }

    /** scaleTo (instant). */
    public static Action scaleTo(float x, float y) {
        return BasicActions.scaleTo(x, y, 0, null);
    }

    public static Action scaleTo(float x, float y, float duration) {
        return BasicActions.scaleTo(x, y, duration, null);
    }

    public static Action scaleTo(float x, float y, float duration, Interpolation interpolation) {
        return BasicActions.scaleTo(x, y, duration, interpolation);
    }

    public static Action moveBy(float dx, float dy, float duration, Interpolation interpolation) {
        return BasicActions.moveBy(dx, dy, duration, interpolation);
    }

    public static Action rotateTo(float degrees, float duration, Interpolation interpolation) {
        return BasicActions.rotateTo(degrees, duration, interpolation);
    }

    public static Action fadeIn(float duration, Interpolation interpolation) {
        return BasicActions.alpha(1, duration, interpolation);
    }

    /** color (instant). */
    public static Action color(Color color) {
        return BasicActions.color(color, 0, null);
    }

    public static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
        return BasicActions.moveTo(x, y, duration, interpolation);
    }

    public static Action rotateBy(float degrees, float duration, Interpolation interpolation) {
        return BasicActions.rotateBy(degrees, duration, interpolation);
    }
}
