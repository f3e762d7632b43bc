/*
 * Marker type for consumable purchasables; it declares no methods.
 */
package com.pelsatix.engine.purchase;

public interface Consumable extends Purchasable {
	
}
