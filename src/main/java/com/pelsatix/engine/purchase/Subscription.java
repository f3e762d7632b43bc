/*
 * Marker type for subscriptions; restorePurchases resets these.
 */
package com.pelsatix.engine.purchase;

public interface Subscription extends Purchasable {
	
}
