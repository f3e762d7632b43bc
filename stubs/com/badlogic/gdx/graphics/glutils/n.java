// Stand-in for libGDX's ShaderProgram (obfuscated name n).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class n extends ShaderProgram {
    public n(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** setUniformMatrix. */
    public void a(int location, Matrix4 matrix) {
    }

    /** setUniformi. */
    public void a(int location, int value) {
    }

    /** setUniformMatrix4fv. */
    public void a(int location, float[] values, int offset, int length) {
    }
}
