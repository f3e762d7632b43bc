// Stand-in for libGDX's Application.ApplicationType (obfuscated name b_2): the constant the game compares with.
package com.badlogic.gdx;

public final class b_2 {
    public static final Application.ApplicationType Desktop = Application.ApplicationType.Desktop;

    private b_2() {
    }
}
