// Stand-in for libGDX's Camera under its real name.
package com.badlogic.gdx.graphics;

public abstract class Camera extends a_2 {
}
