/*
 * Rate-the-app button that, when shown, draws attention with a looping icon animation and reports
 * each rating attempt through MainGame.loader.track. The loop waits delay seconds, tints the icon
 * with the warning color, bounces it out by offset while it wobbles, slides it back over
 * moveDuration and restores white.
 */
package com.pelsatix.ttj.buttons;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.engine.ui.widget.Button2;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.Placement;
import com.pelsatix.engine.ui.widget.LayoutHost;
import com.pelsatix.core.MainGame;

public class RateAppWidget extends Button2 {

	/**
	 * These values are read only while the constructor builds the animation, so changing them
	 * afterwards leaves the animation as it was built.
	 */
	public float offset = 0.3f;
	public float delay = 3f, duration = 0.5f, moveDuration = 0.25f;
	
	public RateAppWidget() {
		// Hidden when appRater is absent, the app was already rated, or startCount is 1 or less.
		if (MainGame.appRater == null ||
			MainGame.user.wasAppAlreadyRated || 
			MainGame.user.startCount <= 1)
			hideRateButton();
		else {
			setTooltip(MainGame.localizer.get("tooltip_rate_app"), Placement.left);
			ImageWidget icon = new ImageWidget(MainGame.uiAtlas.findRegion("btn_rate"));
			// Each half-swing takes duration/4/2, which is 0.0625 s with the default 0.5, so the
			// four swings fill the same 0.5 s as the bounce.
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
					// Only a true result from rateApp records the rating and hides the button;
					// either outcome is tracked.
					if (MainGame.appRater.rateApp()) {
						MainGame.user.wasAppAlreadyRated = true;
						hideRateButton();
						MainGame.loader.track("RateApp", "Success");
					}
					else {
						MainGame.loader.track("RateApp", "Fail");
					}
				}
			};
			addNode((LayoutHost) icon);
		}
	}
	
	/**
	 * Disables the button as well as hiding it.
	 */
	final void hideRateButton() {
		enabled = false;
		setVisible(false);
	}
}
