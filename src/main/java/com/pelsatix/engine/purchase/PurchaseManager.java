package com.pelsatix.engine.purchase;

import com.badlogic.gdx.utils.as;

/**
 * Receives items and owned SKUs through init; PurchaseService accepts init only once.
 */
public interface PurchaseManager {
	public void initiatePurchase(Purchasable item);
	public void restorePurchases();
	public void init(Object[] items, as<String> ownedSkus);
}
