/*
 * Builds and runs the leaderboards screen: a header with the title, the player name and its edit
 * button, and one selector button per hardness; a body with local week and total columns, world
 * week and total columns, and a banner. Construction only stores which new score to highlight, and
 * initializeComponents creates every widget before its final call to refresh, which the rest of
 * the class depends on because refresh writes into those widgets. refresh rebuilds all columns
 * from OurLeaderboards for the selected hardness, and update polls the two world lists' timestamps
 * and calls refresh again whenever either changes. Selecting a hardness or renaming the player
 * also goes through refresh.
 */
package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.ui.FontHolder;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.CloseableDialog;
import com.pelsatix.engine.ui.widget.GradientPanel;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.engine.ui.widget.TiledPanel;
import com.pelsatix.core.MainGame;

/**
 * Leaderboards screen UI element.
 * 
 */
final class LeaderboardsScene extends UIScene {
    /** Maximum number of rows to show on the leaderboards */
    public static int maxVisibleRows = 10;
    /** Maximum name length on the leaderboard */
    public int _maxNameLength = 32;
    /** Spacing between rows */
    public float _rowSpacing = 0.4f;
    /** The back button. */
    public transient IconLabel backButton;
    /** The font to display the scores with. */
    public FontHolder _font = MainGame.splashScreen.smallFont;
    /** Banner animation duration */
    public float _animDuration = 1f;
    /** Banner animation delay */
    public float _animDelay = 0.3f;
    /** The hardness number selector. */
    protected transient IconLabel[] roundButtons;
    /** The local player stats. */
    protected transient ScaledBatchGroup localWeekColumn;
    /** The local player alltime stats. */
    protected transient ScaledBatchGroup localTotalColumn;
    /** The column containing the global leaders for the week. */
    protected transient ScaledBatchGroup worldWeekColumn;
    /** The column containing the global leaderboards for the alltime stats. */
    protected transient ScaledBatchGroup worldTotalColumn;
    /** The title label. */
    protected transient TextImageWidget titleLabel;
    /** The user name label. */
    protected transient TextImageWidget nameLabel;
    /** The banner label. */
    protected transient TextImageWidget bannerLabel;
    /** The cached world week timestamp. */
    transient float cachedWeekValue;
    /** The cached world total timestamp. */
    transient float cachedTotalValue;
    /** The selected hardness to display. */
    transient int hardness;
    /** The new score is highlighted. */
    transient boolean highlightNewScore;
    /** The number of difficulties (rounds) displayed. */
    final transient int hardnessCount = 5;
    /** The leaderboards to display */
    final transient OurLeaderboards leaderboards;
    /** The hardness of the new score to display */
    transient int newScoreHardness;
    /** The formatted new score */
    transient String newScoreName;

    /**
     * A negative hardness or a null name turns highlighting off in initializeComponents; no
     * widgets exist yet, so refresh must not run before initializeComponents.
     */
    public LeaderboardsScene(OurLeaderboards leaderboards, int hardnessToHighlight, String nameToHighlight) {
        super();
        this.leaderboards = leaderboards;
        newScoreHardness = hardnessToHighlight;
        newScoreName = nameToHighlight;
    }

    @Override
    public void initializeComponents() {
        super.initializeComponents();
        // Highlighting needs both values, e.g. (2, "1500") highlights on hardness 2, while (-1,
        // "1500") or (2, null) does not.
        highlightNewScore = newScoreHardness >= 0 && newScoreName != null;
        if (highlightNewScore) {
            // The new score's hardness is shown directly; only the other branch asks the
            // leaderboards for a refresh.
            hardness = newScoreHardness;
        } else {
            // if we don't highlight anything new
            leaderboards.requestRefresh();
            // The saved selection is clamped into 0..hardnessCount-1, so a stored 7 or -1 falls
            // back to hardness 0.
            hardness = MainGame.user.lastSelectedHardness; 
            if (hardness < 0 || hardness >= hardnessCount) {
                hardness = 0;
            }
        }
        ScaledBatchGroup header = new ScaledBatchGroup();
        titleLabel = new TextImageWidget();
        nameLabel = new TextImageWidget();
        nameLabel.label.alignX = 1f;
        nameLabel.label.color.set(MainGame.splashScreen.highlightColor);
        
        IconLabel editx = new IconLabel(MainGame.uiAtlas.findRegion("btn_edit"));
        editx.setTooltip(MainGame.localizer.get("tooltip_edit_user_name"));
        editx.listener = new Hideable() {
            @Override
            public void onClick() {
                // The input dialog is prefilled with the current player name; cancelling leaves
                // everything as it was.
                MainGame.dialogs.show(new Input.TextInputListener() {

                    @Override
                    public void canceled() {
                        // no cancel handling
                    }

                    @Override
                    public void input(String name) {
                        // A null result is ignored, and longer names are cut to _maxNameLength
                        // characters, e.g. a 40-character name keeps its first 32.
                        if (name != null) {
                            if (name.length() > _maxNameLength) {
                                name = name.substring(0, _maxNameLength);
                            }
                            // When setPlayerName accepts the name, refresh puts it into nameLabel;
                            // when it rejects it, an error dialog is shown and the old name stays.
                            if (leaderboards.setPlayerName(name)) {
                                refresh();
                            } else {
                                showInvalidName();
                            }
                        }
                    }
                }, MainGame.localizer.get("edit_user_name"), leaderboards.getPlayerName(), null);
            }
        };

        header.addItems(
            titleLabel.layout.cellCount(0).sizeTo(6, 1),
            editx.layout.cellAt(8, 0, 0),
            nameLabel.layout.cellAt(8, -1, 0).sizeTo(5, 1)
        );

        TextImageWidget hardnessLabel = new TextImageWidget(MainGame.localizer.get("leaderboard_hardness_selection") + " ");
        hardnessLabel.label.alignX = 1f;

        header.addItem(hardnessLabel.layout.cellAt(24, 2, 0).sizeTo(3, 1));
        
        // One button per hardness, labelled from 1 and placed in consecutive header cells starting
        // at cell 5.
        roundButtons = new IconLabel[hardnessCount];
        for (int i = 0; i < hardnessCount; i++) {
            header.addItem((roundButtons[i] = createRoundButton(i)).layout.cellAt(24, i + 5, 0));
        }

        ScaledBatchGroup body = new ScaledBatchGroup();
        bannerLabel = new TextImageWidget();
        bannerLabel.label.font = MainGame.splashScreen.smallFont;
        TextImageWidget localHeaderLabel = new TextImageWidget(MainGame.localizer.get("your_week_and_total"));
        localHeaderLabel.label.color = MainGame.splashScreen.highlightColor;
        localHeaderLabel.label.font = _font;
        
        TextImageWidget worldWeekHeaderLabel = new TextImageWidget(MainGame.localizer.get("world_week_top"));
        worldWeekHeaderLabel.label.color = MainGame.splashScreen.highlightColor;
        worldWeekHeaderLabel.label.font = _font;
        TextImageWidget worldTotalHeaderLabel = new TextImageWidget(MainGame.localizer.get("world_total_top"));
        worldTotalHeaderLabel.label.color = MainGame.splashScreen.highlightColor;
        worldTotalHeaderLabel.label.font = _font;
        
        localWeekColumn = new ScaledBatchGroup();
        localTotalColumn = new ScaledBatchGroup();
        worldWeekColumn = new ScaledBatchGroup();
        worldTotalColumn = new ScaledBatchGroup();

        // Both local columns sit in the same 2.5-wide cell; fillLocalColumn separates them by
        // giving week rows x 0 and total rows x 1.25. Every column starts 0.5 below its header,
        // inside a 4.5-high panel.
        body.addItems(
                new GradientPanel(new Color(0f, 0f, 0f, 0.5f)).layout.cellAt(0, 0, 0).sizeTo(2.5f, 4.5f),
                localHeaderLabel.layout.cellAt(0, 0, 0).sizeTo(2.5f, 0.5f),
                localWeekColumn.layout.cellAt(0, 0, -0.5f).sizeTo(2.5f, 4),
                localTotalColumn.layout.cellAt(0, 0, -0.5f).sizeTo(2.5f, 4),
                new GradientPanel(new Color(0f, 0f, 0f, 0.5f)).layout.cellAt(0, 3, 0).sizeTo(4.25f, 4.5f),
                new GradientPanel(new Color(0f, 0f, 0f, 0.5f)).layout.cellAt(0, 7.75f, 0).sizeTo(4.25f, 4.5f),
                worldWeekHeaderLabel.layout.cellAt(0, 3, 0).sizeTo(4.25f, 0.5f),
                worldWeekColumn.layout.cellAt(0, 3, -0.5f).sizeTo(4.25f, 4),
                worldTotalHeaderLabel.layout.cellAt(0, 7.75f, 0).sizeTo(4.25f, 0.5f),
                worldTotalColumn.layout.cellAt(0, 7.75f, -0.5f).sizeTo(4.25f, 4),
                bannerLabel.layout.cellCount(28).sizeTo(0, 0.5f)
        );
        
        backButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
        backButton.setTooltip(MainGame.localizer.get("tooltip_back"));
        backButton.listener = new Hideable() {
            @Override
            public void onClick() {
                LeaderboardsScene.this.onBack();
            }
        };
        ScaledBatchGroup root = new ScaledBatchGroup();
        root.addItems(
                header.layout.cellCount(16).sizeTo(12, 0),
                body.layout.cellCount(16).sizeTo(12, 5),
                backButton.layout.cellCount(24)
        );
        
        // The tiled background is added to the screen before the root group holding all other
        // widgets.
        screen.addItems(new TiledPanel(MainGame.backgroundAtlas.findRegion("background")).layout,
                root.layout.margin(MainGame.splashScreen.padding)
        );
        // Must stay last: refresh writes into titleLabel, nameLabel, roundButtons and all four
        // columns, which only exist from here on.
        refresh();
    }
    
    /**
     * Create a round selector button.
     * @param round the round number starting with 0.
     * @return the icon label button
     */
    protected IconLabel createRoundButton(final int round) {
        IconLabel label = new IconLabel(Integer.toString(round + 1), MainGame.uiAtlas.findRegion("btn_round"));
        label.listener = new Hideable() {
            @Override
            public void onClick() {
                // Picking a hardness drops the new-score state for good, so later refreshes show
                // the plain title and no highlighted rows.
                hardness = round;
                highlightNewScore = false;
                newScoreHardness = -1;
                newScoreName = null;
                refresh();
            }
        };
        return label;
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // The timestamps cached by refresh are compared exactly; any change in either world list
        // triggers a full refresh of the screen.
        if (cachedWeekValue != leaderboards.worldWeek.getTimestamp()
                || cachedTotalValue != leaderboards.worldTotal.getTimestamp()) {
            refresh();
        }
    }
    
    /**
     * Generate a score name for the actual score value.
     * @param score the score
     * @return the formatted score
     */
    protected String scoreName(int score) {
        // Row highlighting compares this text with newScoreName, so both must come from the same
        // formatting.
        return leaderboards.formatScore(score);
    }
    /** Refresh the whole screen based on the current settings and time. */
    protected void refresh() {
        // With a new score the title names it in the highlight colour; otherwise the generic title
        // is drawn in the dim colour.
        if (highlightNewScore) {
            titleLabel.label.text = MainGame.localizer.format("new_score", newScoreName);
            titleLabel.label.color.set(MainGame.splashScreen.highlightColor);
            titleLabel.label.alignX = 0f;
            titleLabel.icon.regions = null;
        } else {
            titleLabel.label.text = MainGame.localizer.get("leaderboard_title");
            titleLabel.label.color.set(MainGame.splashScreen.dimColor);
            titleLabel.label.alignX = 0f;
            titleLabel.icon.regions = null;
        }
        nameLabel.label.text = leaderboards.getPlayerName();
        
        // Only the button of the selected hardness gets the highlight colour; all others are
        // dimmed.
        for (int i = roundButtons.length; i-- > 0; ) {
            roundButtons[i].setColor(i == hardness ? MainGame.splashScreen.highlightColor : MainGame.splashScreen.dimColor);
        }
        
        // Week scores go at x 0 and total scores at x 1.25, each 1.25 wide, filling the shared
        // 2.5-wide cell.
        fillLocalColumn(localWeekColumn, leaderboards.localWeek, 0, 1.25f);
        fillLocalColumn(localTotalColumn, leaderboards.localTotal, 1.25f, 1.25f);
        fillWorldColumn(worldWeekColumn, leaderboards.worldWeek);
        // Each timestamp is cached right after its column is filled, so update does not refresh
        // again until that list changes.
        cachedWeekValue = leaderboards.worldWeek.getTimestamp();
        fillWorldColumn(worldTotalColumn, leaderboards.worldTotal);
        cachedTotalValue = leaderboards.worldTotal.getTimestamp();
        
        // The banner is chosen after the columns, from the same lists and hardness.
        refreshBanner();
    }
    /** Refreshes the banner based on the selected hardness and the leaderboard contents. */
    protected void refreshBanner() {
        // Check if worldTotal is best
        if (leaderboards.worldTotal.isTopSelf(hardness)) {
            // Checks run from strongest to weakest: world total best, world week best, listed in
            // world total, listed in world week, else hidden. If the player tops the week list and
            // is only listed in the total list, the week best banner wins.
            showBanner(MainGame.localizer.get("total_world_best"));
            return;
        }
        
        if (leaderboards.worldWeek.isTopSelf(hardness)) {
            showBanner(MainGame.localizer.get("week_world_best"));
            return;
        }

        if (leaderboards.worldTotal.hasSelfScore(hardness)) {
            showBanner(MainGame.localizer.get("total_world_top"));
            return;
        }
        
        if (leaderboards.worldWeek.hasSelfScore(hardness)) {
            showBanner(MainGame.localizer.get("week_world_top"));
            return;
        }
        
        hideBanner();
    }
    /**
     * Show a particular banner.
     * @param text the banner text
     */
    protected void showBanner(String text) {
        // A null text hides the banner like hideBanner, but keeps the previous text.
        if (text == null) {
            bannerLabel.clearActions();
            bannerLabel.setVisible(false);
        } else {
            // Pending actions are cleared before a new one is added, so calling this again
            // restarts the animation instead of stacking it. Scale is reset to 0 each time.
            bannerLabel.clearActions();
            bannerLabel.label.text = text;
            bannerLabel.setVisible(true);
            bannerLabel.label.color.set(MainGame.splashScreen.highlightColor);
            // The banner starts at scale 0 and, after _animDelay, grows to full size over
            // _animDuration with a bounce; with the defaults it settles 1.3 seconds after being
            // shown.
            bannerLabel.setScale(0f);
            bannerLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(_animDelay),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1f, 1f, _animDuration, com.badlogic.gdx.math.Interpolation.bounceOut)));
        }
    }
    /** Hides the banner. */
    protected void hideBanner() {
        bannerLabel.clearActions();
        bannerLabel.setVisible(false);
        // Unlike showBanner(null), the text is cleared as well.
        bannerLabel.label.text = "";
    }
    /**
     * Fill up a local leaderboard column with elements. 
     * @param layout the layout builder to populate
     * @param scores the local leaderboard
     * @param startX the starting x coordinate
     * @param width the item width
     */
    protected void fillLocalColumn(ScaledBatchGroup layout, LocalLeaderboard scores, float startX, float width) {
        // Clearing first keeps repeated refreshes from stacking old rows under new ones.
        layout.clear();
        // For a LocalLeaderboard this call sorts and prunes the stored list for that hardness
        // before returning it.
        Array<LocalLeaderboard.Score> rows = scores.scoresFor(hardness);
        if (rows != null) {
            // At most maxVisibleRows rows are shown: 14 stored scores show 10, 3 show 3, and a
            // null list shows none.
            int min = Math.min(maxVisibleRows, rows.size);
            for (int i = 0; i < min; i++) {
                String formatted = scoreName(rows.get(i).getScore());
                TextImageWidget you = new TextImageWidget(formatted);
                you.label.font = _font;
                you.label.alignX = 1f;
                // Matching is by formatted text on the new score's hardness, so two equal scores
                // there are both highlighted.
                if (highlightNewScore && hardness == newScoreHardness && formatted.equals(newScoreName)) {
                    you.label.color.set(MainGame.splashScreen.highlightColor);
                }
                // Row i sits i row spacings below the top, e.g. row 3 at y -1.2 with the default
                // spacing of 0.4.
                layout.addItem(you.layout.cellAt(0, startX, -i * _rowSpacing).sizeTo(width, _rowSpacing));
            }
        }
    }
    
    /**
     * Fill up a world leaderboard column with elements.
     * @param layout the layout builder
     * @param scores the world leaderboard scores
     */
    protected void fillWorldColumn(ScaledBatchGroup layout, WorldLeaderboard scores) {
        // Cleared first for the same reason as the local columns.
        layout.clear();
        com.badlogic.gdx.utils.Array<WorldLeaderboard.Score> rows = scores.scoresFor(hardness);
        if (rows != null) {
            // Capped at maxVisibleRows like the local columns.
            int min = Math.min(maxVisibleRows, rows.size);
            for (int i = 0; i < min; i++) {
                WorldLeaderboard.Score score = rows.get(i);
                String name = score.getName();
                String formatted = scoreName(score.getScore());
                // Each world row has the player name in one widget and the formatted score in
                // another, placed separately below.
                TextImageWidget you = new TextImageWidget(name);
                you.label.alignX = 0f;
                you.label.font = _font;
                
                TextImageWidget num = new TextImageWidget(formatted);
                num.label.alignX = 1f;
                num.label.font = _font;
                
                // Rows marked as the player's own draw both the name and the score in the
                // highlight colour.
                if (score.isSelf()) {
                    if (highlightNewScore && hardness == newScoreHardness && formatted.equals(newScoreName)) {
                        num.label.color.set(MainGame.splashScreen.highlightColor);
                        you.label.color.set(MainGame.splashScreen.highlightColor);
                    } else {
                        num.label.color.set(MainGame.splashScreen.highlightColor);
                        you.label.color.set(MainGame.splashScreen.highlightColor);
                    }
                }

                // Name and score of row i share the same y offset of i row spacings.
                layout.addItem(you.layout.cellAt(0, 0, -i * _rowSpacing).sizeTo(-1.2f, _rowSpacing));
                layout.addItem(num.layout.cellAt(8, 0, -i * _rowSpacing).sizeTo(1.2f, _rowSpacing));
            }
        }
    }
    /**
     * Show a bad-name dialog.
     */
    protected void showInvalidName() {
        // The dialog size is set and applied through update before any content is added.
        final CloseableDialog dlg = new CloseableDialog();
        dlg.width = 8;
        dlg.height = 3;
        dlg.update();
        
        IconLabel oky = new IconLabel(MainGame.localizer.get("btn_ok"), MainGame.uiAtlas.findRegion("btn_5x1"));
        oky.listener = new Hideable() {
            @Override
            public void onClick() {
                // OK only closes the dialog; the name is unchanged and the user has to open the
                // editor again.
                dlg.hide();
            }
        };
        // Enter or space on the dialog acts like pressing OK.
        dlg.onEnter = oky;
        
        TextWidget lbl = new TextWidget(MainGame.localizer.get("bad_user_name"));
        
        dlg.content.addItems(
                lbl.layout.cellCount(4).sizeTo(0, -1),
                oky.layout.cellCount(28).sizeTo(5, 1)
        );
        
        // The dialog is shown over this scene.
        dlg.show(this);
    }
    
    @Override
    protected void onBack() {
        // Both the back button and the base scene's back handling end here and leave the screen by
        // popping it.
        MainGame.popScreen();
    }
}
