// Stand-in for libGDX's GL20 (obfuscated name e), the type of the Gdx gl fields.
package com.badlogic.gdx.graphics;

public interface e extends GL20 {
}
