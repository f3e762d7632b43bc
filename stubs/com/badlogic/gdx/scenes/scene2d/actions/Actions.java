// Stand-in for libGDX's Actions (static factories; members under the names the game calls).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.e.a.a.p;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
    protected Actions() {
    }

    /** sequence. */
    public static p a(Action... actions) {
        return BasicActions.sequence(actions);
    }

    /** parallel. */
    public static p b(Action a, Action b) {
        return BasicActions.parallel(a, b);
    }

    /** delay. */
    public static Action b(float duration) {
        return BasicActions.delay(duration);
    }

    /** repeat (-1 = forever). */
    public static Action a(int count, Action action) {
        return BasicActions.repeat(count, action);
    }

    public static Action repeat(int count, Action action) {
        return BasicActions.repeat(count, action);
    }

    /** run. */
    public static Action a(Runnable runnable) {
        return BasicActions.run(runnable);
    }

    public static Action run(Runnable runnable) {
        return BasicActions.run(runnable);
    }

    /** show. */
    public static Action a() {
        return BasicActions.visible(true);
    }

    /** hide. */
    public static Action b() {
        return BasicActions.visible(false);
    }

    /** removeActor. */
    public static Action c() {
        return BasicActions.removeActor();
    }

    /** alpha (instant). */
    public static Action a(float alpha) {
        return BasicActions.alpha(alpha, 0, null);
    }

    /** alpha. */
    public static Action c(float alpha, float duration, Interpolation interpolation) {
        return BasicActions.alpha(alpha, duration, interpolation);
    }

    /** fadeOut. */
    public static Action a(float duration, Interpolation interpolation) {
        return BasicActions.alpha(0, duration, interpolation);
    }

    /** scaleTo (instant). */
    public static Action a(float x, float y) {
        return BasicActions.scaleTo(x, y, 0, null);
    }

    /** scaleTo. */
    public static Action a(float x, float y, float duration) {
        return BasicActions.scaleTo(x, y, duration, null);
    }

    /** scaleTo. */
    public static Action b(float x, float y, float duration, Interpolation interpolation) {
        return BasicActions.scaleTo(x, y, duration, interpolation);
    }

    /** moveBy. */
    public static Action c(float dx, float dy, float duration, Interpolation interpolation) {
        return BasicActions.moveBy(dx, dy, duration, interpolation);
    }

    /** rotateTo. */
    public static Action a(float degrees, float duration, Interpolation interpolation) {
        return BasicActions.rotateTo(degrees, duration, interpolation);
    }
}
