/*
 * Button that cycles the user's audio settings. With sound and music both on, a click turns both
 * off; otherwise it turns on sound first and then music. Starting from both off, three clicks give
 * sound on, music on, then both off. The icon index counts the enabled settings, from 0 to 2, and
 * act refreshes it every frame.
 */
package com.pelsatix.ttj.buttons;

import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.core.MainGame;

public class AudioToggleButton extends IconLabel {
	
	public AudioToggleButton() {
		super(MainGame.uiAtlas.findRegion("btn_audio_off"), MainGame.uiAtlas.findRegion("btn_audio_s"), MainGame.uiAtlas.findRegion("btn_audio_sm"));
		setTooltip(MainGame.localizer.get("tooltip_audio"));
		listener = new Hideable() {
			
			@Override
			public void onClick() {
				if (MainGame.user.isSoundEnabled && MainGame.user.isMusicEnabled) {
					MainGame.user.isSoundEnabled = false;
					MainGame.user.isMusicEnabled = false;
				}
				else if (!MainGame.user.isSoundEnabled) {
					MainGame.user.isSoundEnabled = true;
				} else if (!MainGame.user.isMusicEnabled) {
					MainGame.user.isMusicEnabled = true;
				}
			}
		};
		updateAudioIcon();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateAudioIcon();
	}

	private void updateAudioIcon() {
		icon.index = (MainGame.user.isSoundEnabled ? 1 : 0) +
				(MainGame.user.isMusicEnabled ? 1 : 0);
	}
}
