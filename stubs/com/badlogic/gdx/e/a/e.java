// Stand-in for libGDX's Group (obfuscated name e); all behaviour is in scenes.scene2d.Group.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Group;

public class e extends Group {
}
