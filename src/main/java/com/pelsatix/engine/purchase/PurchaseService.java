/*
 * Base PurchaseManager holding a SKU-keyed map of registered items and a set of owned SKUs. init
 * must run once before restorePurchases or isOwned, since both read the fields it sets;
 * initiatePurchase here only logs, and restorePurchases empties the owned set and marks each
 * Subscription as not restored.
 */
package com.pelsatix.engine.purchase;

import com.badlogic.gdx.utils.ObjectSet;
import com.pelsatix.core.MainGame;

import java.util.HashMap;
import java.util.Map;

public abstract class PurchaseService implements PurchaseManager {
	protected boolean initialized;
	private final String tag;
	private ObjectSet<String> ownedSkus;
	public Map<String, Purchasable> items;

	public PurchaseService(String tag) {
		this.tag = tag;
	}

	@Override
	public void init(Object[] inputItems, ObjectSet<String> inputOwnedSkus) {
		if (initialized) {
			throw new RuntimeException("Items of AnIapService could be set only once!");
		} else {
			// Set before registering, so a failure during registration still blocks a second init.
			initialized = true;
			// The caller's set itself is stored, so clearing it in restorePurchases empties the
			// caller's set too.
			ownedSkus = inputOwnedSkus;

			this.items = new HashMap<String, Purchasable>();
			for (Object object : inputItems) {
				if (object instanceof Purchasable) {
					Purchasable item = (Purchasable) object;

					String sku = item.getSku();
					// The first item per SKU wins: of two items with SKU "x", the second is
					// skipped and never gets setManager.
					if (!items.containsKey(sku)) {
						item.setManager(this);
						items.put(sku, item);
						log("Registered item with sku = " + sku);
					}
				}
			}
		}
	}

	@Override
	public void initiatePurchase(Purchasable item) {
		log("initiatePurchase for sku = " + item.getSku());
	}

	@Override
	public void restorePurchases() {
		log("Restoring purchases...");

		ownedSkus.clear();

		for (Purchasable item : items.values()) {
			if (item instanceof Subscription) {
				item.setRestored(false);
			}
		}
	}

	protected boolean isOwned(String sku) {
		return ownedSkus.contains(sku);
	}

	protected boolean isAvailable(String sku, boolean forSubscriptions) {
		return forSubscriptions ? ownedSkus.add(sku) : ownedSkus.remove(sku);
	}

	public void log(String message) {
		MainGame.logger.log(tag, message);
	}

	public void logError(Throwable error) {
		MainGame.logger.logNonFatal(error);
	}
}
