// Stand-in for libGDX's Camera (obfuscated name a_2): projection math of the 3D views.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public abstract class a_2 {
    /** position, direction, up. */
    public final Vector3 a = new Vector3(), b = new Vector3(0, 0, -1), c = new Vector3(0, 1, 0);
    /** projection, view, combined, invProjectionView. */
    public final Matrix4 d = new Matrix4(), e = new Matrix4(), f = new Matrix4(), g = new Matrix4();
    /** near, far, viewportWidth, viewportHeight. */
    public float h = 1, i = 100, j, k;

    /** update(updateFrustum). */
    public abstract void a(boolean updateFrustum);

    /** update. */
    public void a() {
        a(true);
    }

    /** lookAt(x, y, z) with normalizeUp. */
    public void a(float x, float y, float z) {
        Vector3 to = new Vector3(x, y, z).sub(a).nor();
        if (to.x == 0 && to.y == 0 && to.z == 0) return;
        float dot = to.dot(c);
        if (Math.abs(dot - 1) < 1e-9f) c.set(b).scl(-1);
        else if (Math.abs(dot + 1) < 1e-9f) c.set(b);
        b.set(to);
        Vector3 right = new Vector3().set(b).crs(c).nor();
        c.set(right).crs(b).nor();
    }

    /** project with the full screen as viewport. */
    public Vector3 a(Vector3 world) {
        return b(world, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /** project(world, viewportX, viewportY, viewportWidth, viewportHeight). */
    public Vector3 b(Vector3 v, float vx, float vy, float vw, float vh) {
        v.prj(f);
        return v.set(vw * (v.x + 1) / 2 + vx, vh * (v.y + 1) / 2 + vy, (v.z + 1) / 2);
    }

    /** Screen y points down. */
    public Vector3 unproject(Vector3 v, float vx, float vy, float vw, float vh) {
        float x = v.x - vx, y = Gdx.graphics.getHeight() - v.y - 1 - vy;
        return v.set(2 * x / vw - 1, 2 * y / vh - 1, 2 * v.z - 1).prj(g);
    }

    /** getPickRay(screenX, screenY). */
    public Ray a(float sx, float sy) {
        Ray ray = new Ray();
        float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        unproject(ray.origin.set(sx, sy, 0), 0, 0, w, h);
        unproject(ray.direction.set(sx, sy, 1), 0, 0, w, h);
        ray.direction.sub(ray.origin).nor();
        return ray;
    }
}
