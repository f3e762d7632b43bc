// Stand-in for libGDX's ShaderProgram (obfuscated name n): keeps the matrix uniforms for Mesh's recording.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;
import java.util.HashMap;
import java.util.Map;

public class n extends ShaderProgram {
    private final Map<Integer, Matrix4> matrices = new HashMap<>();

    public n(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** setUniformMatrix: the matrix is kept for matrix(name). */
    public void a(int location, Matrix4 matrix) {
        matrices.computeIfAbsent(location, k -> new Matrix4()).set(matrix);
    }

    /** The matrix last set for the uniform of that name (identity when none). */
    public Matrix4 matrix(String name) {
        return matrices.getOrDefault(c(name), new Matrix4());
    }

    /** setUniformi. */
    public void a(int location, int value) {
    }

    /** setUniformMatrix4fv. */
    public void a(int location, float[] values, int offset, int length) {
    }
}
