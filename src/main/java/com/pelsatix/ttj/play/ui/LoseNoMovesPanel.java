/*
 * Builds a dark red gradient panel with a localized out-of-moves sign. The panel pops in when
 * shown and, after a delay, calls its own act() with no user input. setShown switches the state,
 * takes or releases keyboard focus on the scene and replaces any running animation. The delayed
 * call goes through ExitRunnable, which posts PostExitRunnable to the application's runnable
 * queue, while the key listener calls act() directly.
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.ColorPanel;
import com.pelsatix.engine.ui.widget.GradientPanel;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.Button2;
import com.pelsatix.core.MainGame;

public final class LoseNoMovesPanel extends Button2 {
    /**
     * These are read on each setShown call, so changes apply to the next animation. With the
     * defaults act() fires about five seconds after showing: a 3 s pop-in plus the 2 s pulseDelay.
     */
    public float showDuration = 3.0f;
    public float hideDuration = .3f;
    public float pulseDelay = 2.0f;
    public float panelWidth = 7;
    public float panelHeight = 1;

    protected transient boolean shown;
    protected final transient UIScene scene;
    protected final transient Runnable exitAction;

    public LoseNoMovesPanel(UIScene scene) {
        this.scene = scene;

        // panelWidth and panelHeight are read only here, so changing them later does not
        // resize the panel.
        layout.cellCount(4).sizeTo(panelWidth, panelHeight);
        // Starts hidden at scale zero so the first setShown(true) grows it from nothing.
        setVisible(false);
        setScale(0);

        addListener(new LoseBackKeyListener(this));

        GradientPanel base = new GradientPanel(new Color(0.6f, 0, 0, 1), new Color(0.2f, 0, 0, 1));
        ColorPanel weight = new ColorPanel(new Color(1, 1, 1, .5f));
        TextImageWidget outofmoves = new TextImageWidget(MainGame.localizer.get("lose_sign_no_more_moves"));

        addItems(base.layout, weight.layout, outofmoves.layout);

        pressedScale = 1.00f;

        // Built once and reused by every show sequence.
        exitAction = new ExitRunnable(this);
    }

    public void setShown(boolean show) {
        // Repeated calls with the same value do nothing, so focus is pushed and popped once per
        // change.
        if (shown != show) {
            shown = show;
            // Hiding during the show sequence cancels the pending delayed act(), because that run
            // step is one of the cleared actions.
            clearActions();

            if (show) {
                scene.pushKeyboardFocus(this);
                MainGame.soundBank.play("lose");
                // pop in, wait, then act as if the panel was clicked
                addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.show(),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, showDuration, com.badlogic.gdx.math.Interpolation.elasticOut),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(pulseDelay), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(exitAction)));
            } else {
                scene.popKeyboardFocus(this);
                addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0, 0, hideDuration, com.badlogic.gdx.math.Interpolation.sineIn),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.hide()));
            }
        }
    }
}
