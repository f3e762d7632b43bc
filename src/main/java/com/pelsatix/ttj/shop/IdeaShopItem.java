/*
 * Gold-priced shop item that grants idea items. Buying it also requires the user to have room for
 * the amount.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.core.MainGame;

public class IdeaShopItem extends ShopItem {

	public IdeaShopItem(int quantity, int price) {
		super("idea", quantity, price);
	}

	@Override
	public boolean canAfford() {
		// Needs both the gold price and user.canAddIdeaItems(amount) to pass.
		return super.canAfford() && MainGame.user.canAddIdeaItems(amount);
	}

	@Override
	protected void grant() {
		// Runs only after ResourceShopEntry.purchase has spent the gold.
		MainGame.loader.track("InAppForGold", "Exchanged", "Ideas" + amount);
		MainGame.user.addIdeaItems(amount);
		MainGame.user.save();
	}
}
