/*
 * Shows a set of positioned hint boxes, each a translucent gradient behind wrapped highlight text
 * looked up as "tip_" + msg_id. addTips replaces all current boxes with new ones at scale zero.
 * setShown(true) pops every box in with elastic scaling, then shakes each one diagonally without
 * end. setShown(false) shrinks them back to zero. Boxes added after setShown(true) stay at scale
 * zero until the next show.
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.ui.widget.GradientPanel;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.core.MainGame;

public class Tips extends ScaledBatchGroup {
    public float popDuration = 3f;
    public float hideDuration = 0.3f;
    /**
     * Each shake cycle waits 2 s, moves by (-0.15, -0.15) over 0.5 s, then moves back over 0.5 s,
     * giving 3 s per cycle.
     */
    public float shakeOffset = 0.15f;
    public float shakePeriod = 2f;
    public float shakeStepDuration = 0.5f;
    /**
     * Read by addTips each time it builds a box's background.
     */
    public Color backgroundColor = new Color(0f, 0f, 0f, 0.5f);
    transient boolean shown;

    public Tips(AssetElement diburgerAssets) {
    }

    public void setShown(boolean shown) {
        if (shown != this.shown) {
            this.shown = shown;
            if (shown) {
                for (Actor child : getChildren()) {
                    child.clearActions();
                    // A shake cut short by the last hide left the child off its anchor, so it is
                    // placed there again.
                    positionChild((LayoutHost) child);
                    child.addAction(Actions.sequence(
                            Actions.scaleTo(1f, 1f, popDuration, Interpolation.elasticOut),
                            Actions.repeat(-1, Actions.sequence(
                                    Actions.delay(shakePeriod),
                                    Actions.moveBy(-shakeOffset, -shakeOffset, shakeStepDuration, Interpolation.sine),
                                    Actions.moveBy(+shakeOffset, +shakeOffset, shakeStepDuration, Interpolation.sine))))
                    );
                }
            } else {

                for (Actor child : getChildren()) {
                    child.clearActions();
                    // No interpolation is given, so the shrink runs linearly over 0.3 s.
                    child.addAction(Actions.scaleTo(0f, 0f, hideDuration));
                }
            }
        }
    }

    /**
     * A null array simply removes every current tip.
     */
    public void addTips(TipDescription[] tips) {
        clearChildren();
        if (tips != null) {
            for (int i = tips.length; i-- > 0; ) {
                TipDescription tip = tips[i];
                TextWidget text = new TextWidget(MainGame.localizer.get("tip_" + tip.msg_id));
                text.label.color = MainGame.splashScreen.highlightColor;
                text.label.wrapWidth = 1;
                text.label.lineSpacing = 0.5f;
                text.label.font = MainGame.splashScreen.smallFont;
                ScaledBatchGroup container = new ScaledBatchGroup();
                // Starts at zero scale, so nothing shows until setShown(true) grows it.
                container.setScale(0f);
                container.addItems(
                        new GradientPanel(backgroundColor).layout.margin(MainGame.splashScreen.padding),
                        text.layout
                );
                // Placed by the tip's anchor cell and its x, y offset, and sized w by h.
                addItem(container.layout.cellAt(tip.anchor, tip.x, tip.y).sizeTo(tip.w, tip.h));
            }
        }
    }

    /**
     * Jsonable description of one tip. The defaults put it in cell 28 at offset 0, sized 9.1 by 1.
     */
    public static class TipDescription implements Jsonable {
        public String msg_id;
        public int anchor = 28;
        public float x = 0f;
        public float y = 0f;
        public float w = 9.1f;
        public float h = 1f;
    }
}
