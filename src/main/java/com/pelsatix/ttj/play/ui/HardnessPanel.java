/*
 * Difficulty picker with a wooden title, five numbered buttons in one row, a back button and a
 * shop button. setExpanded(true) clears running animations, highlights the stored hardness, and
 * pops the title and buttons in with staggered swing-out scaling. setExpanded(false) shrinks them
 * in order and hides the panel once the last one has finished. A click stores the zero-based index
 * as MainGame.user.lastSelectedHardness, collapses the panel and notifies listener if one is set.
 * backButton is public and gets no handler here.
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.buttons.ShopButton;

public final class HardnessPanel extends ScaledBatchGroup {
    /**
     * Extra delay before showing, used only when setExpanded is called with addSpacing set to
     * true.
     */
    public float slideOffset = 0.7f;
    /**
     * Per-button show delay, so button i waits startDelay + 0.2 * (i + 1).
     */
    public float buttonStagger = 0.2f;
    public float animDuration = 1f;
    /**
     * Per-button hide delay, so button i waits 0.1 * (i + 1) before it shrinks.
     */
    public float buttonSpacing = 0.1f;
    public float hideDuration = 0.5f;
    public float buttonSize = 1.7f;
    public float gap = 0.2f;
    public transient HardnessListener listener;
    protected transient boolean shown;
    /**
     * Number of hardness buttons, fixed at 5.
     */
    final transient int levelCount = 5;
    public final transient IconLabel backButton;
    protected final transient TextImageWidget titleLabel;
    protected final transient IconLabel[] hardnessButtons;

    public HardnessPanel(AssetElement diburgerAssets) {
        setVisible(false);

        backButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
        backButton.setTooltip(MainGame.localizer.get("tooltip_back"));
        titleLabel = new TextImageWidget(MainGame.localizer.get("choose_hardness"), MainGame.backgroundAtlas.findRegion("wood"));
        titleLabel.setScale(0f);

        ScaledBatchGroup panel = new ScaledBatchGroup();
        panel.addItem(titleLabel.layout.cellCount(4).sizeTo(10f, 1f));
        hardnessButtons = new IconLabel[levelCount];
        for (int i = 0; i < levelCount; ++i) {
            IconLabel button = createHardnessButton(i);
            hardnessButtons[i] = button;
            // Buttons are centred on x. A step of 1.7 + 0.2 = 1.9 gives x = -3.8, -1.9, 0, 1.9 and
            // 3.8 for i = 0 to 4, and y = -1.2 places the row below the title.
            panel.addItem(button.layout.cellAt(4, (buttonSize + gap) * i - 0.5f * (buttonSize + gap) * (levelCount - 1), -(1f + gap)).size(buttonSize));
        }

        // The height 0.2 + 1 + 1.7 = 2.9 covers the one-unit title, the gap and the button row.
        addItems(panel.layout.cellCount(16).sizeTo(10f, gap + 1f + buttonSize),
                backButton.layout.cellAt(24, 0, 0),
                new ShopButton().layout.cellCount(28)
        );
        setRenderContext(MainGame.uiAtlas);
    }

    /**
     * index is zero-based, and the label shows index + 1.
     */
    protected IconLabel createHardnessButton(final int index) {
        IconLabel button = new IconLabel(Integer.toString(index + 1), MainGame.uiAtlas.findRegion("btn_hardness"));
        button.listener = new Hideable() {
            @Override
            public void onClick() {
                // The value is stored before collapsing, so updateSelection inside that
                // setExpanded call already highlights the new choice.
                MainGame.user.lastSelectedHardness = index;
                setExpanded(false, false);
                if (listener != null)
                    listener.onSelect(index);
            }
        };
        // Starts at zero scale so that setExpanded(true) can grow it in.
        button.setScale(0f);
        return button;
    }

    /**
     * Only the button whose index equals lastSelectedHardness is highlighted. A stored value
     * outside 0 to 4 highlights none.
     */
    protected void updateSelection() {
        for (int i = hardnessButtons.length; i-- > 0; ) {
            hardnessButtons[i].setColor(i == MainGame.user.lastSelectedHardness ? MainGame.splashScreen.highlightColor : MainGame.splashScreen.normalColor);
        }
    }

    public void setExpanded(boolean show, boolean addSpacing) {
        // A call with the current state returns at once, so running animations are not restarted.
        if (show == shown)
            return;
        shown = show;
        // Clearing every action first lets a reversal in mid-animation start from the current
        // scale.
        clearActions();
        titleLabel.clearActions();
        for (int i = 0; i < levelCount; ++i) {
            hardnessButtons[i].clearActions();
        }
        updateSelection();
        if (show) {
            float startDelay = addSpacing ? slideOffset : 0f;
            addAction(Actions.sequence(Actions.delay(startDelay), Actions.show()));
            titleLabel.addAction(Actions.sequence(
                    Actions.delay(startDelay),
                    Actions.scaleTo(1f, 1f, animDuration, Interpolation.swingOut)));
            for (int i = hardnessButtons.length; i-- > 0; ) {
                hardnessButtons[i].addAction(Actions.sequence(
                        Actions.delay(startDelay + buttonStagger * (i + 1)),
                        Actions.scaleTo(1f, 1f, animDuration, Interpolation.swingOut)));
            }
            return;
        }

        // The panel waits 0.5 + 5 * 0.1 = 1.0 s. That matches the last button's 0.5 s delay plus
        // hideDuration, which also serves as the shrink duration.
        addAction(Actions.sequence(
                Actions.delay(hideDuration + hardnessButtons.length * buttonSpacing),
                Actions.hide()));
        // The title starts shrinking at once, without the buttons' stagger.
        titleLabel.addAction(Actions.scaleTo(0f, 0f, hideDuration, Interpolation.sineIn));
        // Buttons hide left to right, with button 0 starting after 0.1 s and button 4 after 0.5 s.
        for (int i = hardnessButtons.length; i-- > 0; ) {
            hardnessButtons[i].addAction(Actions.sequence(
                    Actions.delay(buttonSpacing * (i + 1)),
                    Actions.scaleTo(0f, 0f, hideDuration, Interpolation.sineIn)));
        }
    }
}
