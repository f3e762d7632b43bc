// Stand-in for libGDX's ShaderProgram: always compiled, uniforms are ignored.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;

public class ShaderProgram implements com.badlogic.gdx.utils.Disposable {
    private final String source;
    private final List<String> uniforms = new ArrayList<>();

    public ShaderProgram(String vertexShader, String fragmentShader) {
        source = vertexShader + "\n" + fragmentShader;
    }

    /** isCompiled. */
    public boolean b() {
        return true;
    }

    /** getLog. */
    public String a() {
        return "";
    }

    /** Uniform location: -1 when the sources do not mention the name. */
    public int c(String name) {
        if (!source.contains(name)) return -1;
        if (!uniforms.contains(name)) uniforms.add(name);
        return uniforms.indexOf(name);
    }

    /** begin. */
    public void c() {
    }

    /** end. */
    public void e() {
    }

    public void setUniformf(int location, float value) {
    }

    public void setUniformf(int location, Vector2 value) {
    }

    public void setUniformf(int location, Color value) {
    }

    public void dispose() {
    }
}
