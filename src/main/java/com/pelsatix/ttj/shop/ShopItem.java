/*
 * Gold-priced bundle of a named item. Its tile, icon and texts are all derived from itemName, so
 * subclasses only supply grant.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public abstract class ShopItem extends ResourceShopEntry {
	protected final transient String itemName;
	protected final transient int amount;

	public ShopItem(String itemName, int amount, int price) {
		super(price);
		this.itemName = itemName;
		this.amount = amount;
	}

	@Override
	public LayoutHost createWidget(float width, float height) {
		// Keys come from itemName: "idea" looks up "shop_item_idea" and the region "item_idea".
		return new ShopItemButton(this, width, height,
				amount, price,
				MainGame.localizer.get("shop_item_" + itemName),
				MainGame.uiAtlas.findRegion("item_" + itemName));
	}

	@Override
	public void showPurchaseDialog(final UIScene scene, final Runnable runnable) {
		// The dialog is 7 by 2.5 units, and its button text formats amount and price through
		// "exchange_now".
		new PurchaseDialog(7, 2.5f, this,
				MainGame.localizer.format("not_enough_items", MainGame.localizer.get("shop_item_genitive_" + itemName)),
				MainGame.localizer.format("exchange_now", amount, price), runnable)
				.show(scene);

	}
}
