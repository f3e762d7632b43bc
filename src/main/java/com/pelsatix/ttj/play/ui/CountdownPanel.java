/*
 * Shows a three-step countdown in which the widgets reading 3, 2 and 1 each wait, grow in, then
 * swell and fade out, one after another. setActive(true) resets the items and schedules a scene2d
 * action sequence on each. The sequence of the item reading 1 ends by running finishAction, which
 * deactivates the panel and calls onFinished. setActive(false) before that point clears every
 * pending action, so a cancelled countdown never reaches onFinished.
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;

public final class CountdownPanel extends ScaledBatchGroup {
    public float startDelay = 1f;
    public float stepSpacing = 0.67f;
    public float stepPadding = 0f;
    public float stepDuration = 0.33f;
    public float scaleTarget = 2f;
    /**
     * Must be non-null by the time the countdown ends, because finishAction invokes it directly.
     */
    public transient ActionCallback onFinished;
    /**
     * Holds the current active state, so calling setActive with the value it already has does
     * nothing.
     */
    protected transient boolean started;
    /**
     * Index i shows the digit 3 - i, so index 0 reads 3 and index 2 reads 1.
     */
    public final transient TextImageWidget[] countdownItems = new TextImageWidget[3];
    // hides the panel and reports the end on the render thread
    public final transient Runnable finishAction = new Runnable() {
        @Override
        public void run() {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Deactivating resets the items before the callback runs, so onFinished may
                    // call setActive(true) to start a fresh countdown.
                    setActive(false);
                    onFinished.invoke();
                }
            });
        }
    };

    public CountdownPanel(AssetElement diburgerAssets) {
        for (int i = countdownItems.length; i-- > 0; ) {
            TextImageWidget countdownItem = new TextImageWidget(Integer.toString(3 - i), MainGame.uiAtlas.findRegion("countdown"));
            countdownItems[i] = countdownItem;
            addItem(countdownItem.layout.cellCount(16).sizeTo(3f, 1.8f));
        }

        // Leaves the panel hidden with every item at scale zero until activation.
        resetCountdown();
    }

    protected void resetCountdown() {
        setVisible(false);
        for (int i = countdownItems.length; i-- > 0; ) {
            // Clearing actions also drops a finish still pending from an earlier run, and zero
            // scale keeps each item invisible until its own grow step.
            countdownItems[i].clearActions();
            countdownItems[i].setScale(0f);
        }
    }

    public void setActive(boolean active) {
        if (started != active) {
            started = active;
            resetCountdown();
            if (active) {
                setVisible(true);
                // Each sequence first sets alpha back to 1, which undoes the fade left over from a
                // previous run.
                for (int i = countdownItems.length; i-- > 0; ) {
                    // Item i waits startDelay + i * (stepSpacing + stepPadding + stepDuration). With
                    // the defaults that is 1 + i * 1.0, giving 1, 2 and 3 seconds, so each item
                    // starts when the previous one's step ends.
                    ParallelAction action = Actions.sequence(
                            Actions.alpha(1f),
                            Actions.delay(startDelay + i * (stepSpacing + stepPadding + stepDuration)),
                            Actions.scaleTo(1f, 1f, stepSpacing, Interpolation.sineOut),
                            Actions.delay(stepPadding),
                            Actions.parallel(
                                    Actions.scaleTo(scaleTarget, scaleTarget, stepDuration, Interpolation.sineIn),
                                    Actions.alpha(0f, stepDuration, Interpolation.sineIn))
                    );
                    // the last item to animate triggers the finish
                    if (i == 2) {
                        // Appended to the end of the sequence, so with the defaults the finish
                        // runs after 3 + 0.67 + 0 + 0.33 = 4 seconds.
                        action.addAction(Actions.run(finishAction));
                    }
                    countdownItems[i].addAction(action);
                }
            }
        }
    }
}
