// Stand-in for libGDX's InputEvent (obfuscated name f); the Stage fires these.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f extends InputEvent {
}
