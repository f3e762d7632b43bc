// Stand-in for libGDX's Touchable (obfuscated name k).
package com.badlogic.gdx.e.a;

public enum k {
    enabled, disabled, childrenOnly
}
