package com.pelsatix.ttj.shop;

import com.pelsatix.core.MainGame;

public class IdeaShopItem extends ShopItem {

	public IdeaShopItem(int quantity, int price) {
		super("idea", quantity, price);
	}

	@Override
	public boolean canAfford() {
		// Needs both the gold price and user.canAffordIdeas(amount) to pass.
		return super.canAfford() && MainGame.user.canAffordIdeas(amount);
	}

	@Override
	protected void grant() {
		// Logged and saved immediately after the ideas are added.
		MainGame.loader.logEvent("InAppForGold", "Exchanged", "Ideas" + amount);
		MainGame.user.addIdeas(amount);
		MainGame.user.save();
	}
}
