// Stand-in for libGDX's Gdx: the static service fields (g is its obfuscated name and extends it).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    // The backend gives each pair the same object: app/a, graphics/b, input/d, files/e, gl/g/h (c is the audio).
    public static Application app, a;
    public static Graphics graphics, b;
    public static Audio c;
    public static Input input, d;
    public static Files files, e;
    public static Net net;
    public static GL20 gl, g;
    public static com.badlogic.gdx.graphics.e h;
}
