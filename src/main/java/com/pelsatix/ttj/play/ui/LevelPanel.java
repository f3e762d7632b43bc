/*
 * Level picker for one Chapter, with a title, a grid of numbered level buttons, a back button and
 * a shop button. The number of columns depends on the level count, and both the layout and the
 * animations use each button's column x and row y. Buttons therefore appear and vanish as a
 * diagonal wave starting from the top-left. Each open or close refreshes every button from its
 * level's state and highlights this chapter's last played level. A click collapses the panel and
 * passes the zero-based index to listener.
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
import com.pelsatix.ttj.structure.Chapter;
import com.pelsatix.ttj.structure.Level;

public final class LevelPanel extends ScaledBatchGroup {
    public float slideOffset = 0.7f;
    public float buttonStagger = 0.1f;
    public float animDuration = 1f;
    public float buttonSpacing = 0.05f;
    public float hideDuration = 0.5f;
    public float buttonSize = 1.2f;
    public transient LevelListener listener;
    protected transient boolean shown;
    protected final transient Chapter chapter;
    /**
     * Equals chapter.levels.length and is fixed at construction.
     */
    protected final transient int levelCount;
    protected final transient int columns;
    protected final transient int rows;
    public final transient IconLabel backButton;
    protected final transient TextImageWidget titleLabel;
    protected final transient IconLabel[] levelButtons;

    public LevelPanel(AssetElement diburgerAssets, Chapter chapter) {
        setVisible(false);
        this.chapter = chapter;

        // more levels get more columns
        levelCount = chapter.levels.length;
        // For example, 12 levels give 5 columns, 20 give 6, 28 give 7 and 30 give 8.
        if (levelCount <= 15)
            columns = 5;
        else if (levelCount <= 24)
            columns = 6;
        else if (levelCount <= 28)
            columns = 7;
        else
            columns = 8;
        // Rounds up. 17 levels in 6 columns give (17 + 5) / 6 = 3 rows, and zero levels give 0
        // rows.
        rows = (levelCount + columns - 1) / columns;

        backButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
        backButton.setTooltip(MainGame.localizer.get("tooltip_back"));
        titleLabel = new TextImageWidget(MainGame.localizer.get("choose_level"), MainGame.backgroundAtlas.findRegion("wood"));
        titleLabel.setScale(0f);

        ScaledBatchGroup panel = new ScaledBatchGroup();
        panel.addItem(titleLabel.layout.cellCount(4));

        levelButtons = new IconLabel[levelCount];
        for (int i = levelButtons.length; i-- > 0; ) {
            int x = i % columns;
            int y = i / columns;
            IconLabel levelButton = createLevelButton(i);
            levelButtons[i] = levelButton;
            // Columns are centred. With 5 columns of size 1.2 they sit at x = -2.4, -1.2, 0, 1.2
            // and 2.4, and row y sits at -1 - 1.2y below the title.
            panel.addItem(levelButton.layout.cellAt(4, (x - (columns - 1) * 0.5f) * buttonSize, (-1f - y * buttonSize)).size(buttonSize));
        }

        // The height rows * 1.2 + 1 covers the grid plus the one-unit title, so 3 rows give 4.6.
        addItems(panel.layout.cellAt(16, 0f, 0.5f).sizeTo(10f, rows * buttonSize + 1f),
                backButton.layout.cellAt(24, 0, 0),
                new ShopButton().layout.cellCount(28)
        );
        setRenderContext(MainGame.uiAtlas);
    }

    /**
     * The regions are ordered locked, unlocked, finished, and updateLevelStates picks one by
     * setting icon.index to 0, 1 or 2.
     */
    protected IconLabel createLevelButton(final int index) {
        IconLabel button = new IconLabel(Integer.toString(index + 1),
                MainGame.uiAtlas.findRegion("level_locked"),
                MainGame.uiAtlas.findRegion("level_unlocked"),
                MainGame.uiAtlas.findRegion("level_finished")
        );
        button.listener = new Hideable() {
            @Override
            public void onClick() {
                setExpanded(false, false);
                // listener must be assigned before any button is clicked, because it is called
                // directly.
                listener.onSelect(index);
            }
        };
        button.setScale(0f);
        return button;
    }

    protected void updateLevelStates() {
        // A level is highlighted only when this chapter's stateKey matches the last played
        // chapter. Otherwise selected is -1, which matches no index.
        int selected = chapter.stateKey.equals(MainGame.user.lastPlayedChapterUID) ? MainGame.user.lastPlayedLevel : -1;
        for (int i = levelButtons.length; i-- > 0; ) {
            IconLabel button = levelButtons[i];
            Level level = chapter.levels[i];
            button.setColor(i == selected ? MainGame.splashScreen.highlightColor : MainGame.splashScreen.normalColor);
            // Solved takes precedence over unlocked. A solved level is enabled with icon 2, and a
            // locked one is disabled with icon 0.
            if (level.isSolved()) {
                button.enabled = true;
                button.icon.index = 2;
            } else if (level.isUnlocked()) {
                button.enabled = true;
                button.icon.index = 1;
            } else {
                button.enabled = false;
                button.icon.index = 0;
            }
        }
    }

    /**
     * Returns at once on an unchanged state. Otherwise it clears all actions and refreshes the
     * button states before animating.
     */
    public void setExpanded(boolean show, boolean addSpacing) {
        if (show == shown)
            return;
        shown = show;
        clearActions();
        titleLabel.clearActions();
        for (int i = 0; i < levelCount; ++i) {
            levelButtons[i].clearActions();
        }
        updateLevelStates();
        if (show) {
            float startDelay = addSpacing ? slideOffset : 0f;
            addAction(Actions.sequence(Actions.delay(startDelay), Actions.show()));
            titleLabel.addAction(Actions.sequence(
                    Actions.delay(startDelay),
                    Actions.scaleTo(1f, 1f, animDuration, Interpolation.swingOut)));
            for (int i = levelButtons.length; i-- > 0; ) {
                int x = i % columns;
                int y = i / columns;
                // The button at column x and row y waits startDelay + 0.1 * (x + y + 1). In 5
                // columns, index 6 is at x = 1, y = 1 and so waits startDelay + 0.3.
                levelButtons[i].addAction(Actions.sequence(
                        Actions.delay(startDelay + buttonStagger * (x + y + 1)),
                        Actions.scaleTo(1f, 1f, animDuration, Interpolation.swingOut)));
            }
            return;
        }

        // The largest value of x + y + 1 is at most columns + rows - 1. With 5 columns and 3 rows
        // the panel hides after 0.5 + 7 * 0.05 = 0.85 s.
        addAction(Actions.sequence(
                Actions.delay(hideDuration + (columns + rows - 1) * buttonSpacing),
                Actions.hide()));
        titleLabel.addAction(Actions.scaleTo(0f, 0f, hideDuration, Interpolation.sineIn));
        for (int i = levelButtons.length; i-- > 0; ) {
            int x = i % columns;
            int y = i / columns;
            levelButtons[i].addAction(Actions.sequence(
                    Actions.delay(buttonSpacing * (x + y + 1)),
                    Actions.scaleTo(0f, 0f, hideDuration, Interpolation.sineIn)));
        }
    }
}
