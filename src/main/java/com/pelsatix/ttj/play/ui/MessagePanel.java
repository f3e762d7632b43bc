/*
 * Pop-up wooden message banner. setText with text grows the banner in and holds it for holdTime,
 * then clearAction posts setText(null), which shrinks and hides it. Calling setText(null) closes
 * the banner early. While a message is showing, another non-null setText returns without changing
 * the text or restarting the timer.
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;

public final class MessagePanel extends TextImageWidget {
    /**
     * Durations in seconds: grow over 0.6, stay fully up for 1.5, shrink over 0.3.
     */
    public float scaleTime = 0.6f;
    public float holdTime = 1.5f;
    public float hideTime = 0.3f;
    /**
     * Read only by the constructor's layout call, so later changes do not resize the banner.
     */
    public float width = 6f;
    public float height = 1f;
    protected transient boolean textShown;
    protected final transient Runnable clearAction;

    public MessagePanel() {
        super(MainGame.backgroundAtlas.findRegion("wood"));
        layout.cellCount(4).sizeTo(width, height).anchor(0.5f, 1.5f);
        setVisible(false);
        setScale(0f);
        // clears the message on the render thread
        clearAction = new Runnable() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        setText(null);
                    }
                });
            }
        };
    }

    public void setText(String text) {
        boolean show = text != null;

        if (textShown == show)
            return;
        textShown = show;

        // Clearing actions when closing early drops the pending clearAction, so an old timer
        // cannot cut a later message short.
        clearActions();
        if (show) {
            label.text = text;
            addAction(Actions.sequence(
                    Actions.show(),
                    Actions.scaleTo(1f, 1f, scaleTime, Interpolation.sineOut),
                    Actions.delay(holdTime),
                    Actions.run(clearAction)));
            return;
        }

        addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f, hideTime, Interpolation.sineIn),
                Actions.hide()));
    }
}
