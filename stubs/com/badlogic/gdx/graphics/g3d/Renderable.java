// Stand-in for libGDX's Renderable.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Matrix4;

public class Renderable {
    public final Matrix4 worldTransform = new Matrix4();
    public Mesh mesh;
    public int meshPartOffset, meshPartSize, primitiveType;
    public Material material;
    public Object environment;
    public Matrix4[] bones;
    public Shader shader;
}
