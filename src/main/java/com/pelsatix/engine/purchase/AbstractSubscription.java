/*
 * Subscription that counts as affordable only while it is purchased and not expired, with expiry
 * left to subclasses.
 */
package com.pelsatix.engine.purchase;

public abstract class AbstractSubscription extends AbstractPurchasable implements Subscription {
	public AbstractSubscription(String sku) {
		super(sku);
	}
	

	public abstract boolean isExpired();

	@Override
	public boolean canAfford() {
		return super.canAfford() && !isExpired();
	}
}
