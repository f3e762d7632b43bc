/*
 * Grey-to-black shop tile for a gold-priced item. It stacks the item name at the top, then the
 * item icon with its amount, an exchange caption, and the gold icon with the cost at the bottom.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;

class ShopItemButton extends ShopItemWidget {

	ShopItemButton(ShopEntry entry, float width, float height, int itemAmount, int cost, String shopItem, TextureAtlas.AtlasRegion icon) {
		// ShopItemWidget cycles these two colours into the four gradient corners.
		super(entry, width, height, new Color[]{new Color(0.3f, 0.3f, 0.3f, 1), new Color(0, 0, 0, 1),});
		final TextImageWidget itemName = new TextImageWidget(shopItem);
		itemName.label.font = MainGame.splashScreen.smallFont;

		final TextImageWidget amountWidget = new TextImageWidget("x" + itemAmount);
		amountWidget.label.alignX = 0;
		amountWidget.label.color.set(MainGame.splashScreen.highlightColor);

		final TextImageWidget costWidget = new TextImageWidget(Integer.toString(cost));
		costWidget.label.alignX = 0;
		TextImageWidget exchangeLabel = new TextImageWidget(MainGame.localizer.get("exchange_for"));
		exchangeLabel.label.font = MainGame.splashScreen.smallFont;


		// Rows stack by y offset: icon and amount at 1.1, caption at 0.6, and gold icon and cost
		// at 0. Each number sits 0.7 to the right of its icon and is left-aligned by alignX 0.
		contents.addItems(
				itemName.layout.cellCount(4).sizeTo(0, 0.5f),
				new ImageWidget(icon).layout.cellAt(24, 0, 1.1f).sizeTo(0.7f, 0.7f),
				amountWidget.layout.cellAt(24, 0.7f, 1.1f).sizeTo(-0.8f, 0.7f),
				exchangeLabel.layout.cellAt(24, 0, 0.6f).sizeTo(0, 0.5f),
				new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 0, 0).sizeTo(0.7f, 0.7f),
				costWidget.layout.cellAt(24, 0.7f, 0).sizeTo(-0.7f, 0.7f));
	}
}
