/*
 * Dialog for one ShopEntry, holding a message, an action button and a shop button. The action
 * button buys the entry and then runs the callback, or opens the shop if the entry is still
 * unaffordable. The shop button closes the dialog and opens the shop.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.ui.widget.CloseableDialog;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.TextWidget;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.buttons.ShopButton;

public final class PurchaseDialog extends CloseableDialog {

	public PurchaseDialog(final float _width, final float _height, final ShopEntry _entry, String message, String buttonText, final Runnable runnable) {
		this.width = _width;
		this.height = _height;

		update();

		final IconLabel actionButton = new IconLabel(buttonText, MainGame.uiAtlas.findRegion("btn_5x1"));

		actionButton.listener = new Hideable() {
			@Override
			public void onClick() {
				PurchaseDialog.this.hide();

				// Affordability is checked at click time rather than when the dialog opened. The
				// runnable runs after purchase() returns, and a null runnable is skipped.
				if (_entry.canAfford()) {
					_entry.purchase();
					if (runnable != null) runnable.run();
				} else {
					MainGame.shop.openShop();
				}
			}
		};
		onEnter = actionButton;

		final ShopButton closeButton = new ShopButton();
		closeButton.onClick = new Hideable() {
			@Override
			public void onClick() {
				PurchaseDialog.this.hide();
				MainGame.shop.openShop();
			}
		};

		final TextWidget label = new TextWidget(message);

		background.setRenderContext(MainGame.uiAtlas);
		background.addItems(
				label.layout.cellCount(0).sizeTo(0, -1),
				actionButton.layout.cellCount(24).sizeTo(5, 1),
				closeButton.layout.cellCount(32).sizeTo(1, 1));

	}
}
