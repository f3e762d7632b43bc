// Stand-in for libGDX's Renderable (obfuscated name g).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Matrix4;

public class g {
    /** worldTransform. */
    public final Matrix4 a = new Matrix4();
    /** mesh. */
    public Mesh b;
    /** meshPartOffset, meshPartSize, primitiveType. */
    public int c, d, e;
    /** material. */
    public d_2 f;
    /** environment. */
    public Object g;
    /** bones. */
    public Matrix4[] h;
    /** shader. */
    public i i;
}
