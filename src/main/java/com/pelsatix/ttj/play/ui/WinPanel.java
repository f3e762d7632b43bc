/*
 * Shows a win screen that pops in and fades in a title, a gold icon and two coin counters. It then
 * moves a reward one coin at a time from a pending count into a running total. show and hide are
 * guarded by the shown flag, take and release keyboard focus on the scene, and clear every running
 * action on the panel and its four items before starting their own. The coin transfer is a
 * repeated action on the panel that runs CoinTransferRunnable, which edits pendingCoins and
 * totalCoins and calls refreshLabels. The listed keys, the continue button and the shop button all
 * end in dismiss, while a tap on the dimmed background goes through the continue button's act().
 */
package com.pelsatix.ttj.play.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.Button2;
import com.pelsatix.engine.ui.widget.GradientPanel;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.buttons.ShopButton;

public final class WinPanel extends ScaledBatchGroup {
    /**
     * showDuration is the panel's pop-in time. baseDelay is a wait before the coins, the title's
     * scale time and, multiplied by staggerStep, the title's fade time.
     */
    public float showDuration = 1.0f;
    public float baseDelay = 1.0f;
    public float hideDuration = 0.5f;

    /**
     * Read only by the constructor as the layout width, so later changes do not resize the panel.
     */
    public float panelOffset = 6.0f;
    /**
     * The four items start at this scale; show shrinks them to 1 and hide grows them back to it.
     */
    public float itemScale = 3.0f;
    public float itemDelay = .33f;
    /**
     * timeScale is added to the wait before the first coin and is the scale time of the counters
     * and gold icon. staggerStep is the fraction of a scale time spent fading in.
     */
    public float timeScale = 1.0f;
    public float staggerStep = .25f;
    /**
     * These are the seconds between coin ticks: the fastest applies at maxCoins or more pending
     * coins, the slowest at minCoins or fewer.
     */
    public float fastestInterval = .03f;
    public float slowestInterval = .1f;

    public float maxCoins = 30;
    public float minCoins = 10;

    /**
     * These are shared with CoinTransferRunnable. Each tick moves one coin from pending to total,
     * so their sum stays what show set.
     */
    protected transient int totalCoins;
    protected transient int pendingCoins;

    protected final transient UIScene scene;

    protected transient boolean shown;
    /**
     * dismiss calls this after hiding, so it is expected to be set whenever the panel can be
     * shown.
     */
    public transient Hideable closeCallback;

    public final transient TextImageWidget titleLabel;
    public final transient ImageWidget goldIcon;
    public final transient TextImageWidget pendingLabel;
    public final transient TextImageWidget totalLabel;

    /**
     * Protected, not private, so TapToContinueCallback in this package can call its act().
     */
    protected final transient IconLabel continueButton;
    /**
     * Created once and reused by every repeat step of each show.
     */
    protected final transient Runnable coinTransferAction;

    public WinPanel(UIScene scene) {
        this.scene = scene;
        layout.cellCount(16).sizeTo(panelOffset, 0).margin(0);
        // Starts at scale zero and invisible so the first show grows it from nothing.
        setScale(0);

        setVisible(false);

        addListener(new WinBackKeyListener(this));

        titleLabel = new TextImageWidget();
        titleLabel.label.font = MainGame.splashScreen.bigFont;
        titleLabel.setScale(itemScale);

        goldIcon = new ImageWidget(MainGame.uiAtlas.findRegion("gold"));
        // The icon and both counters start fully transparent so their fade-ins in show start from
        // nothing.
        goldIcon.setColor(1, 1, 1, 0);
        goldIcon.setScale(itemScale);

        pendingLabel = new TextImageWidget();
        pendingLabel.label.alignX = 1.0f;
        pendingLabel.setColor(1, 1, 1, 0);
        pendingLabel.setScale(itemScale);

        totalLabel = new TextImageWidget();
        totalLabel.label.alignX = 0;
        totalLabel.setColor(1, 1, 1, 0);
        totalLabel.setScale(itemScale);

        ImageWidget medaliconimage = new ImageWidget(MainGame.uiAtlas.findRegion("win_medal"));

        continueButton = new IconLabel(MainGame.localizer.get("win_sign_continue"), MainGame.uiAtlas.findRegion("btn_5x1"));
        continueButton.listener = new ContinueCallback(this);

        Button2 bg = new Button2();
        bg.pressedScale = 1;
        bg.addItem(new GradientPanel(new Color(0, 0, 0, .5f)).layout);
        // A tap anywhere on the dimmed background is routed to the continue button.
        bg.onClick = new TapToContinueCallback(this);

        ScaledBatchGroup container = new ScaledBatchGroup();
        container.setRenderContext(MainGame.uiAtlas);
        container.addItems(
                continueButton.layout.cellAt(28, 0, 0).sizeTo(5, 1),
                pendingLabel.layout.cellAt(28, -1.5f, 1.3f).size(1).anchor(1, .5f),
                goldIcon.layout.cellAt(28, -.5f, 1.3f).size(1),
                totalLabel.layout.cellAt(28, 1, 1.3f).sizeTo(2, 1).anchor(0, .5f),
                titleLabel.layout.cellAt(28, 0, 2.2f).sizeTo(4, 1).anchor(.5f, 1),
                medaliconimage.layout.cellAt(28, 0, 3.5f).sizeTo(4, 2)
        );

        ShopButton shop = new ShopButton();
        shop.clickListener = new CloseCallback(this);

        ScaledBatchGroup reward = new ScaledBatchGroup();
        reward.addItems(container.layout.cellAt(16, 0, .5f).sizeTo(0, 5.5f), shop.layout.cellCount(28));

        addItems(bg.layout.size(0), reward.layout.margin(MainGame.splashScreen.padding));

        coinTransferAction = new CoinTransferRunnable(this);

    }

    protected void refreshLabels() {
        // Once no coins remain the pending text is cleared instead of showing 0.
        pendingLabel.label.text = pendingCoins > 0 ? Integer.toString(pendingCoins) : null;
        totalLabel.label.text = Integer.toString(totalCoins);
    }

    public void show(String title, int coins) {
        // A second show while already shown is ignored, so focus is pushed once per show/hide
        // pair.
        if (!shown) {
            shown = true;
            scene.pushKeyboardFocus(this);
            // Clears any hide animation still running from an earlier dismiss.
            resetActors();
            MainGame.soundBank.play("win");

            totalCoins = MainGame.user.getGold();
            pendingCoins = coins;

            // A null title falls back to the localized win text.
            titleLabel.label.text = title == null ? MainGame.localizer.get("win_sign_you_win") : title;
            refreshLabels();

            // more pending coins make the counter tick faster
            float position = MathUtils.clamp((pendingCoins - minCoins) / (maxCoins - minCoins), 0, 1);
            // This is a linear blend from slowestInterval to fastestInterval. For example, 20
            // pending coins with the defaults give position (20-10)/(30-10) = 0.5 and interval
            // (0.03-0.1)*0.5+0.1 = 0.065 s. Counts of 5 or 40 clamp to 0.1 s and 0.03 s.
            float interval = (fastestInterval - slowestInterval) * position + slowestInterval;

            // With the defaults the panel pops in for 1 s and waits 2 s, then runs one tick per
            // pending coin; 20 coins at 0.065 s take 1.3 s more. A coins value of 0 makes the
            // repeat run zero times.
            addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.show(),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, showDuration, com.badlogic.gdx.math.Interpolation.sineOut),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(baseDelay + timeScale),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(pendingCoins, com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(interval), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(coinTransferAction)))
            ));

            // The title starts after itemDelay, fading in over 0.25 s while bouncing from
            // itemScale down to 1 over 1 s.
            titleLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(itemDelay),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(baseDelay * staggerStep, com.badlogic.gdx.math.Interpolation.linear),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, baseDelay, com.badlogic.gdx.math.Interpolation.bounceOut))
            ));
            // The counters and icon start at baseDelay + itemDelay (1.33 s with the defaults) and
            // finish scaling at 2.33 s, before the first coin tick at 3 s plus one interval.
            totalLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(baseDelay + itemDelay),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(timeScale * staggerStep, com.badlogic.gdx.math.Interpolation.linear),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, timeScale, com.badlogic.gdx.math.Interpolation.sineOut))
            ));
            pendingLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(baseDelay + itemDelay),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(timeScale * staggerStep, com.badlogic.gdx.math.Interpolation.linear),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, timeScale, com.badlogic.gdx.math.Interpolation.sineOut))
            ));
            goldIcon.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(baseDelay + itemDelay),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(timeScale * staggerStep, com.badlogic.gdx.math.Interpolation.linear),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, timeScale, com.badlogic.gdx.math.Interpolation.sineOut))
            ));
        }
    }

    public void hide() {
        if (shown) {
            shown = false;
            // resetActors also removes the coin repeat, so a hide mid-transfer stops the counters
            // where they are.
            scene.popKeyboardFocus(this);
            resetActors();
            addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0, 0, hideDuration, com.badlogic.gdx.math.Interpolation.sineIn),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.hide()));

            // Each item fades out and returns to itemScale, which restores the starting state the
            // next show animates from.
            titleLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(hideDuration, com.badlogic.gdx.math.Interpolation.sineIn),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(itemScale, itemScale, hideDuration, com.badlogic.gdx.math.Interpolation.sineIn)));
            totalLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(hideDuration, com.badlogic.gdx.math.Interpolation.sineIn),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(itemScale, itemScale, hideDuration, com.badlogic.gdx.math.Interpolation.sineIn)));
            pendingLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(hideDuration, com.badlogic.gdx.math.Interpolation.sineIn),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(itemScale, itemScale, hideDuration, com.badlogic.gdx.math.Interpolation.sineIn)));
            goldIcon.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(hideDuration, com.badlogic.gdx.math.Interpolation.sineIn),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(itemScale, itemScale, hideDuration, com.badlogic.gdx.math.Interpolation.sineIn)));
        }
    }

    protected void resetActors() {
        // The coin repeat lives on the panel itself, so this clears it together with the item
        // animations.
        clearActions();
        totalLabel.clearActions();
        pendingLabel.clearActions();
        goldIcon.clearActions();
        titleLabel.clearActions();
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Does nothing unless shown. It hides first, then notifies closeCallback, so the callback sees
     * isShown() as false.
     */
    public void dismiss() {
        if (shown) {
            hide();
            closeCallback.onClick();
        }
    }
}
