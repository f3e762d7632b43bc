/*
 * Sells, for gold, a flag that unlocks all chapters. Purchases are offered through a confirmation
 * dialog, and granting sets the flag, logs it and saves the user.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public class UnlockChaptersItem extends ResourceShopEntry {
    public UnlockChaptersItem(int priceInGold) {
        super(priceInGold);
    }

    @Override
    public boolean canAfford() {
        // Once all chapters are unlocked the entry can no longer be bought.
        return super.canAfford() && !MainGame.user.isUnlockAllChapters();
    }

    @Override
    protected void grant() {
        MainGame.loader.track("InAppForGold", "Exchanged", "UnlockChapters");

        MainGame.user.setUnlockAllChapters(true);
        MainGame.user.save();
    }

    @Override
    public LayoutHost createWidget(float x, float y) {
        return new UnlockChaptersPanel(this, x, y, price);
    }

    @Override
    public void showPurchaseDialog(UIScene scene, Runnable onPurchase) {
        // The dialog is sized 7 by 2.5 and puts the price into its message text.
        new PurchaseDialog(7f, 2.5f, this, MainGame.localizer.get("immediate_unlock_chapter"),
                MainGame.localizer.format("unlock_chapters_now", price),
                onPurchase).show(scene);
    }
}
