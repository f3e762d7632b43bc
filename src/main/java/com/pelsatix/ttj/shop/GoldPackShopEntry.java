/*
 * Consumable purchase that credits a fixed amount of gold when restored as bought and takes it
 * back when restored as returned. clear and setPurchased raise the dirty flag, which its
 * GoldPackWidget polls to refresh the buy label.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.purchase.AbstractConsumable;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public class GoldPackShopEntry extends AbstractConsumable implements ShopEntry {
	protected final transient int goldAmount;
	protected final transient int price;
	protected transient boolean dirty = true;

	public GoldPackShopEntry(String id, int amount, int price) {
		super(id);
		this.goldAmount = amount;
		this.price = price;
	}

	@Override
	public void clear() {
		super.clear();
		dirty = true;
	}

	@Override
	public void setPurchased(String orderId, String developerPayload, String purchaseToken) {
		super.setPurchased(orderId, developerPayload, purchaseToken);
		dirty = true;
	}

	@Override
	public void setRestored(boolean value) {
		// When value is false the pack is reversed: addGold receives the negative amount, and the
		// result is saved right away.
		MainGame.loader.track("InAppForMoney", value ? "Purchased" : "Returned", "Gold" + goldAmount);
		MainGame.user.addGold(value ? goldAmount : -goldAmount);
		MainGame.user.save();
	}

	@Override
	public void showPurchaseDialog(UIScene screen, Runnable runnable) {
		throw new RuntimeException("Not Implemented");
	}

	@Override
	public LayoutHost createWidget(float width, float height) {
		return new GoldPackWidget(this, width, height, goldAmount, price);
	}

}
