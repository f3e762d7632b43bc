/*
 * Shop entry paid in gold. purchase spends the price, and only when spending succeeds does it call
 * the subclass's grant and play the pay sound.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.core.MainGame;

public abstract class ResourceShopEntry implements ShopEntry {
	protected final transient int price;

	public ResourceShopEntry(int price) {
		this.price = price;
	}

	@Override
	public boolean canAfford() {
		return MainGame.user.hasGold(price);
	}

	@Override
	public void purchase() {
		if (!canAfford()) return;

		if (MainGame.user.spendGold(price)) {
			grant();
			MainGame.soundBank.play("pay_gold");
		}
	}

	protected abstract void grant();
}
