// Stand-in for libGDX's AndroidApplicationConfiguration.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** useAccelerometer, useCompass (no sensors here), useWakelock (keeps the screen on) */
    public boolean useAccelerometer, useCompass, useWakelock;
}
