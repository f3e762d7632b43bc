/*
 * Sells undo items for gold. A purchase also requires room for the amount, and granting logs
 * "Undos" plus the amount, adds the items and saves.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.core.MainGame;

public class UndoPurchaseItem extends ShopItem {
    public UndoPurchaseItem(int amount, int price) {
        super("undo", amount, price);
    }

    @Override
    public boolean canAfford() {
        return super.canAfford() && MainGame.user.canAddUndoItems(amount);
    }

    @Override
    protected void grant() {
        MainGame.loader.track("InAppForGold", "Exchanged", "Undos" + amount);

        MainGame.user.addUndoItems(amount);
        MainGame.user.save();
    }
}
