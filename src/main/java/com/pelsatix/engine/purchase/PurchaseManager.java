/*
 * Registers purchasable items with the owned SKUs, starts purchases and restores earlier ones.
 */
package com.pelsatix.engine.purchase;

import com.badlogic.gdx.utils.ObjectSet;

public interface PurchaseManager {
	public void initiatePurchase(Purchasable item);
	public void restorePurchases();
	public void init(Object[] items, ObjectSet<String> ownedSkus);
}
