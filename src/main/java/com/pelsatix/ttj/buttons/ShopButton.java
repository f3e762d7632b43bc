/*
 * Button that opens the shop; it is hidden and disabled when MainGame.shop is null. Its icon
 * repeats forever: it waits delay seconds, tints with the warning color, bounces out by offset
 * while wobbling four times, slides back and turns white. A click runs the optional clickListener
 * first, then opens the shop.
 */
package com.pelsatix.ttj.buttons;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.widget.Button2;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public class ShopButton extends Button2 {

	public float offset = 0.3f;
	/**
	 * These values are read only when the constructor builds the animation; changing them later
	 * leaves the animation as it was built.
	 */
	public float delay = 3f, duration = 0.5f, moveDuration = 0.25f;
	
	/** Extra action to be performed on click */
	public Hideable clickListener;
	
	public ShopButton() {
		if (MainGame.shop == null)
			hideShopButton();
		else {
			setTooltip(MainGame.localizer.get("tooltip_shop"));
			ImageWidget icon = new ImageWidget(MainGame.uiAtlas.findRegion("btn_shop"));
			// Each half-swing takes duration/4/2, which is 0.0625 s with the default 0.5, so the
			// four swings fill the bounce.
			icon.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
					com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
							com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay),
							com.badlogic.gdx.scenes.scene2d.actions.Actions.color(MainGame.splashScreen.warningColor),
							com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
									com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(offset, offset, duration, com.badlogic.gdx.math.Interpolation.bounceOut),
									com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(4,
											com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
													com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-10.0f, duration/4/2, com.badlogic.gdx.math.Interpolation.sine),
													com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(10.0f, duration/4/2, com.badlogic.gdx.math.Interpolation.sine)
															))),
							com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-offset, -offset, moveDuration, com.badlogic.gdx.math.Interpolation.sine),
							com.badlogic.gdx.scenes.scene2d.actions.Actions.color(Color.WHITE)
							)));
			onClick = new Hideable() {
				
				@Override
				public void onClick() {
					// clickListener is read at click time, so it may be assigned after
					// construction.
					if (clickListener != null)
						clickListener.onClick();
					MainGame.shop.openShop();
				}
			};
			addNode((LayoutHost) icon);
		}
	}
	
	private void hideShopButton() {
			enabled = false;
			setVisible(false);
	}
}
