/*
 * Toggles the user's water setting on each click. Icon index 1 shows the on region and 0 the off
 * region, and act refreshes the index every frame so changes made elsewhere appear too.
 */
package com.pelsatix.ttj.buttons;

import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.core.MainGame;

public class RipplesToggleButton extends IconLabel {
	
	public RipplesToggleButton() {
		super(MainGame.uiAtlas.findRegion("btn_water_off"), MainGame.uiAtlas.findRegion("btn_water_on"));
		setTooltip(MainGame.localizer.get("tooltip_ripples"));
		listener = new Hideable() {
			
			@Override
			public void onClick() {
				MainGame.user.isWaterEnabled = !MainGame.user.isWaterEnabled;
			}
		};
		updateRipplesIcon();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateRipplesIcon();
	}

	private void updateRipplesIcon() {
		icon.index = (MainGame.user.isWaterEnabled ? 1 : 0);
	}
}
