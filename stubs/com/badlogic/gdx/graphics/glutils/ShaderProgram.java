// Stand-in for libGDX's ShaderProgram: always compiled; keeps the matrix uniforms for Mesh's recording, ignores the rest.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShaderProgram implements com.badlogic.gdx.utils.Disposable {
    private final String source;
    private final List<String> uniforms = new ArrayList<>();
    private final Map<Integer, Matrix4> matrices = new HashMap<>();

    public ShaderProgram(String vertexShader, String fragmentShader) {
        source = vertexShader + "\n" + fragmentShader;
    }

    /**
     * Always true; libGDX's version reports whether compiling and linking succeeded.
     */
    public boolean isCompiled() {
        return true;
    }

    public String getLog() {
        return "";
    }

    /** Uniform location: -1 when the sources do not mention the name. */
    public int getUniformLocation(String name) {
        // Locations here are indexes in order of first request, found by searching the source text
        // rather than by asking GL.
        if (!source.contains(name)) return -1;
        if (!uniforms.contains(name)) uniforms.add(name);
        return uniforms.indexOf(name);
    }

    public void begin() {
    }

    public void end() {
    }

    public void setUniformf(int location, float value) {
    }

    public void setUniformf(int location, Vector2 value) {
    }

    public void setUniformf(int location, Color value) {
    }

    public void dispose() {
    }

    /** The matrix is kept for matrix(name). */
    public void setUniformMatrix(int location, Matrix4 matrix) {
        matrices.computeIfAbsent(location, k -> new Matrix4()).set(matrix);
    }

    /** The matrix last set for the uniform of that name (identity when none). */
    public Matrix4 matrix(String name) {
        return matrices.getOrDefault(getUniformLocation(name), new Matrix4());
    }

    public void setUniformi(int location, int value) {
    }

    public void setUniformMatrix4fv(int location, float[] values, int offset, int length) {
    }
}
