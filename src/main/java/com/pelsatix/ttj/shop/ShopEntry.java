/*
 * Contract for shop listings: each builds its own tile, checks affordability and performs its
 * purchase.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.LayoutHost;

public interface ShopEntry {
	LayoutHost createWidget(float width, float height);

	void showPurchaseDialog(UIScene scene, Runnable runnable);

	boolean canAfford();

	void purchase();
}
