/*
 * Base shop tile: a clickable panel whose gradient, highlight and shadow layers swap each frame
 * according to whether the entry is affordable. Subclasses fill its scaled contents group. A click
 * calls the entry's purchase directly, without a dialog.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.widget.Button2;
import com.pelsatix.engine.ui.widget.ColorPanel;
import com.pelsatix.engine.ui.widget.GradientPanel;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.core.MainGame;

abstract class ShopItemWidget extends Button2 {
	protected final ShopEntry entry;
	protected final GradientPanel gradient;
	protected final GradientPanel shadow;
	protected final ColorPanel highlight;
	public ScaledBatchGroup contents;

	ShopItemWidget(ShopEntry entry, float width, float height, Color[] gradient) {
		this.entry = entry;
		final int count = gradient.length;
		// Colours cycle by index modulo the array length. Two colours give corners 0,1,0,1, one
		// colour fills all four, and an empty array throws.
		this.gradient = new GradientPanel(gradient[0], gradient[1 % count], gradient[2 % count], gradient[3 % count]);
		this.shadow = new GradientPanel(new Color(0, 0, 0, 0.5f));
		highlight = new ColorPanel(new Color(1, 1, 1, 0.5f));

		this.contents = new ScaledBatchGroup();
		addItems(shadow.layout, this.gradient.layout, highlight.layout, contents.layout.cellCount(16).sizeTo(2, 2.25f));
		layout.sizeTo(width, height).setBackground(MainGame.splashScreen.borderColor);
		onClick = new Hideable() {
			@Override
			public void onClick() {
				ShopItemWidget.this.entry.purchase();
			}
		};
	}

	@Override
	public void onAct(float dt) {
		// Polled every frame, so the tile enables itself as soon as gold or item limits allow.
		enabled = entry.canAfford();
		if (this.enabled) {
			highlight.setVisible(true);
			shadow.setVisible(false);
			gradient.setVisible(true);
		} else {
			highlight.setVisible(false);
			shadow.setVisible(true);
			gradient.setVisible(false);
		}
	}
}
