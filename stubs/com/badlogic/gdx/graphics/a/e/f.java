// Stand-in for libGDX's RenderContext (obfuscated name f): GL state calls are no-ops.
package com.badlogic.gdx.graphics.a.e;

public class f {
    /** textureBinder. */
    public final g a;

    public f(g textureBinder) {
        a = textureBinder;
    }

    /** begin. */
    public void a() {
        a.a();
    }

    /** end. */
    public void b() {
        a.b();
    }

    /** setBlending. */
    public void a(boolean enabled, int sFactor, int dFactor) {
    }

    /** setDepthMask. */
    public void a(boolean depthMask) {
    }

    /** setDepthTest. */
    public void a(int depthFunction) {
    }

    /** setCullFace. */
    public void b(int face) {
    }
}
