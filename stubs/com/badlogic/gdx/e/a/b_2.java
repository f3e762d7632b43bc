// Stand-in for libGDX's Actor (obfuscated name b_2); all behaviour is in scenes.scene2d.Actor.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class b_2 extends Actor {
}
