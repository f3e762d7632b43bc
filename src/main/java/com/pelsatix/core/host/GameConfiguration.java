/*
 * Android backend settings that keep the screen awake and switch off the accelerometer and
 * compass.
 */
package com.pelsatix.core.host;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class GameConfiguration extends AndroidApplicationConfiguration {

	public GameConfiguration() {
		useWakelock = true;
		useAccelerometer = false;
		useCompass = false;
	}
}
