/*
 * Shop tile for a gold pack, with a blue gradient, the pack size, a buy label and a fan of coin
 * icons sized by the price. It checks its entry every frame and rebuilds the buy label only while
 * the entry's dirty flag is set.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.core.MainGame;

class GoldPackWidget extends ShopItemWidget {
	final GoldPackShopEntry entry;
	final TextWidget buyLabel;

	GoldPackWidget(GoldPackShopEntry entry, float width, float height, int goldAmount, int price) {
		super(entry, width, height, new Color[]{new Color(0, 0.4f, 0.8f, 1), new Color(0, 0.1f, 0.2f, 1)});
		this.entry = entry;

		final TextImageWidget amountLabel = new TextImageWidget("x" + goldAmount);
		amountLabel.label.color.set(MainGame.splashScreen.highlightColor);
		buyLabel = new TextWidget();
		buyLabel.label.font = MainGame.splashScreen.smallFont;
		buyLabel.label.wrapWidth = Align.center;
		buyLabel.label.lineSpacing = 0.5f;

		contents.addItems(
				amountLabel.layout.cellAt(28, 0, 0.8f).sizeTo(0, 0.5f),
				buyLabel.layout.cellAt(28, 0, 0).sizeTo(0, 1));

		// fan of coin icons, growing towards the right
		float delta = 0.4f - 0.1f * price;
		for (int i = -price; i <= price; i++) {
			float scale = 1 + (i - price) * 0.05f;
			contents.addItem(new ImageWidget(MainGame.uiAtlas.findRegion("gold"))
					.layout.cellAt(4, i * delta, -(1 - scale) * 0.5f).sizeTo(scale, scale));
		}

		updateBuyLabel();
	}

	@Override
	public void onAct(float dt) {
		super.onAct(dt);
		if (entry.dirty) {
			updateBuyLabel();
		}
	}

	/**
	 * Shows plain "buy_item" text unless purchased with a non-empty orderId, in which case it
	 * shows "buy_for" with that id. Clears dirty so onAct stops rebuilding.
	 */
	private void updateBuyLabel() {
		buyLabel.label.text = (!entry.purchased || entry.orderId == null || entry.orderId.isEmpty()) ? MainGame.localizer.get("buy_item") : MainGame.localizer.format("buy_for", entry.orderId);
		entry.dirty = false;
	}

}
