/*
 * Builds the in-game toolbar, made up of idea, undo, redo and restart buttons, a timer display
 * hidden at start, and an accordion holding select, home, ripple, audio and shop buttons. Most
 * buttons are exposed as public fields and get only tooltips here. The shop button is the one
 * given a click handler, which collapses the accordion before opening the shop. Images looked up
 * here come from MainGame.uiAtlas and texts from MainGame.localizer, so both must be ready before
 * construction. setExpanded and isExpanded pass straight through to the accordion.
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelsatix.engine.ui.widget.Accordion;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.buttons.AudioToggleButton;
import com.pelsatix.ttj.buttons.RipplesToggleButton;
import com.pelsatix.ttj.buttons.ShopButton;

public class GameMenu extends ScaledBatchGroup {
    public final transient IconLabel ideaButton;
    public final transient IconLabel undoButton;
    public final transient IconLabel redoButton;
    public final transient IconLabel restartButton;
    /**
     * Starts hidden and holds the timer image with timerIcon drawn over it.
     */
    public final transient ScaledBatchGroup timerGroup;
    /**
     * Created without text and placed inside timerGroup, so its content is left to the caller.
     */
    public final transient TextImageWidget timerIcon;
    public final transient IconLabel selectButton;
    public final transient IconLabel homeButton;
    /**
     * Accordion whose header uses the btn_pop_off and btn_pop_on regions and toggles the extra
     * buttons.
     */
    protected final transient Accordion expandableMenu;
    /**
     * Read once by the constructor as the timer cell's width, so changing it later does not resize
     * the layout.
     */
    public float spacing = 2.5f;

    public GameMenu() {
        ideaButton = new IconLabel(
                MainGame.uiAtlas.findRegion("btn_idea_off"),
                MainGame.uiAtlas.findRegion("btn_idea_unlim"),
                MainGame.uiAtlas.findRegion("btn_idea_on")
        );
        ideaButton.setTooltip(MainGame.localizer.get("tooltip_idea"));
        ideaButton.label.font = MainGame.splashScreen.smallFont;
        ideaButton.label.color.set(MainGame.splashScreen.highlightColor);
        // The idea label uses the small highlight font and sits at 0.77 across and 0.5 up the
        // button. The undo label below uses the same placement.
        ideaButton.label.alignX = 0.77f;
        ideaButton.label.alignY = 0.5f;

        undoButton = new IconLabel(
                MainGame.uiAtlas.findRegion("btn_undo"),
                MainGame.uiAtlas.findRegion("btn_undo_unlim")
        );
        undoButton.setTooltip(MainGame.localizer.get("tooltip_undo"));
        undoButton.label.font = MainGame.splashScreen.smallFont;
        undoButton.label.color.set(MainGame.splashScreen.highlightColor);
        undoButton.label.alignX = 0.77f;
        undoButton.label.alignY = 0.5f;

        redoButton = new IconLabel(
                MainGame.uiAtlas.findRegion("btn_redo")
        );
        redoButton.setTooltip(MainGame.localizer.get("tooltip_redo"));

        restartButton = new IconLabel(
                MainGame.uiAtlas.findRegion("btn_restart")
        );
        restartButton.setTooltip(MainGame.localizer.get("tooltip_restart"));

        timerGroup = new ScaledBatchGroup();
        timerGroup.setVisible(false);
        timerGroup.addItems(
                new ImageWidget(MainGame.uiAtlas.findRegion("timer")).layout.sizeTo(0f, 0f),
                (timerIcon = new TextImageWidget()).layout.cellAt(12, 0.4f, 0f).sizeTo(-0.4f, 0f));

        ShopButton shopButton = new ShopButton();
        // Collapsing the menu first means the accordion is already closed when the shop opens.
        shopButton.onClick = new Hideable() {
            @Override
            public void onClick() {
                setExpanded(false, false);
                MainGame.shop.openShop();
            }
        };
        TextureAtlas.AtlasRegion showButtonBack = MainGame.uiAtlas.findRegion("btn_pop_off");
        TextureAtlas.AtlasRegion showButtonFront = MainGame.uiAtlas.findRegion("btn_pop_on");

        // selectButton and homeButton are assigned inside the array literal, which is why their
        // tooltips are set only after this call.
        expandableMenu = new Accordion(
                0,
                showButtonBack, showButtonFront,
                new com.badlogic.gdx.scenes.scene2d.Actor[]{
                        (selectButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_select"))),
                        (homeButton = new IconLabel(MainGame.uiAtlas.findRegion("btn_home"))),
                        new RipplesToggleButton(),
                        new AudioToggleButton(),
                        shopButton});
        expandableMenu.header.setTooltip(MainGame.localizer.get("tooltip_expandable_menu"));
        selectButton.setTooltip(MainGame.localizer.get("tooltip_select_level_or_hardness"));
        homeButton.setTooltip(MainGame.localizer.get("tooltip_main_menu"));

        // Undo and redo share cell 0, and redo is shifted 1.5 to the right, which matches undo's
        // width of 1.5.
        addItems(
                ideaButton.layout.cellAt(24, 0f, 0f).sizeTo(1.5f, 1f),
                undoButton.layout.cellAt(0, 0f, 0f).sizeTo(1.5f, 1f),
                redoButton.layout.cellAt(0, 1.5f, 0f),
                restartButton.layout.cellAt(8, 0f, 0f),
                timerGroup.layout.cellCount(28).sizeTo(spacing, 1f),
                expandableMenu.layout.cellCount(32));
        setRenderContext(MainGame.uiAtlas);
    }

    /**
     * Passes addSpacing through to the accordion unchanged.
     */
    public void setExpanded(boolean show, boolean addSpacing) {
        expandableMenu.setExpanded(show, addSpacing);
    }

    public boolean isExpanded() {
        return expandableMenu.isExpanded();
    }
}
