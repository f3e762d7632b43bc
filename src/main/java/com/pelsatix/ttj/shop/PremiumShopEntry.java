/*
 * Subscription purchase that turns the user's premium flag on when restored as bought and off when
 * returned, saving the user each time. clear and setPurchased set the dirty flag, and createWidget
 * supplies a PremiumPurchasePanel.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.purchase.AbstractSubscription;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public class PremiumShopEntry extends AbstractSubscription implements ShopEntry {
	protected transient boolean dirty = true;

	public PremiumShopEntry(String id) {
		super(id);
	}

	/**
	 * Answers from the user's saved premium flag, which setRestored keeps in step.
	 */
	@Override
	public boolean isExpired() {
		return MainGame.user.isPremium();
	}

	@Override
	public void clear() {
		super.clear();
		dirty = true;
	}

	@Override
	public void setPurchased(String purchaseToken, String orderId, String developerToken) {
		super.setPurchased(purchaseToken, orderId, developerToken);
		dirty = true;
	}

	@Override
	public void setRestored(boolean value) {
		MainGame.loader.track("InAppForMoney", value ? "Purchased" : "Returned", "Premium");
		MainGame.user.setPremium(value);
		MainGame.user.save();
	}

	@Override
	public void showPurchaseDialog(UIScene screen, Runnable runnable) {
		throw new RuntimeException("Not Implemented");
	}

	@Override
	public LayoutHost createWidget(float width, float height) {
		return new PremiumPurchasePanel(this, width, height);
	}
}
