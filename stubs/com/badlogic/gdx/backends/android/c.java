// Stand-in for libGDX's AndroidApplicationConfiguration (obfuscated name c).
package com.badlogic.gdx.backends.android;

public class c {
    /** useAccelerometer, useCompass (no sensors here), useWakelock (keeps the screen on) */
    public boolean h, i, k;
}
