/*
 * Holds one product's SKU, its PurchaseManager and its purchase record, which setPurchased fills
 * and clear resets; canAfford is just the purchased flag here and subclasses may narrow it.
 */
package com.pelsatix.engine.purchase;

public abstract class AbstractPurchasable implements Purchasable {
	protected final String sku;
	protected PurchaseManager manager;
	public boolean purchased;
	public String orderId;

	protected String purchaseToken;
	protected String developerPayload;
	
	public AbstractPurchasable(String sku) {
		this.sku = sku;
	}

	@Override
	public void setManager(PurchaseManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void setRestored(boolean isActive) {
		
	}

	@Override
	public String getSku() {
		return sku;
	}

	@Override
	public void setPurchased(String orderId, String token, String developerPayload) {
		this.purchased = true;
		this.orderId = orderId;
		this.purchaseToken = token;
		this.developerPayload = developerPayload;
	}
	
	@Override
	public void clear() {
		// Only purchased and orderId are reset; purchaseToken and developerPayload keep their last
		// values.
		this.purchased = false;
		this.orderId = null;
	}
	
	public boolean canAfford() {
		return purchased;
	}

	/**
	 * Needs setManager first, which PurchaseService.init does; manager is null until then.
	 */
	public void purchase() {
		if (canAfford()) {
			manager.initiatePurchase(this);
		}
	}
}
