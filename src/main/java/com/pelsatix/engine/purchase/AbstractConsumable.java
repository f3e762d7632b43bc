/*
 * Base for consumable purchasables; it adds only the Consumable type to AbstractPurchasable.
 */
package com.pelsatix.engine.purchase;

public abstract class AbstractConsumable extends AbstractPurchasable implements Consumable {

	public AbstractConsumable(String sku) {
		super(sku);
	}
}
