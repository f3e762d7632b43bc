// Stand-in for libGDX's Camera: projection math of the 3D views.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public abstract class Camera {
    public final Vector3 position = new Vector3(), direction = new Vector3(0, 0, -1), up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4(), view = new Matrix4(), combined = new Matrix4(), invProjectionView = new Matrix4();
    /** near, far, viewportWidth, viewportHeight. */
    public float near = 1, far = 100, viewportWidth, viewportHeight;

    /** update(updateFrustum). */
    public abstract void update(boolean updateFrustum);

    public void update() {
        update(true);
    }

    /** lookAt(x, y, z) with normalizeUp. */
    public void lookAt(float x, float y, float z) {
        Vector3 to = new Vector3(x, y, z).sub(position).nor();
        if (to.x == 0 && to.y == 0 && to.z == 0) return;
        float dot = to.dot(up);
        if (Math.abs(dot - 1) < 1e-9f) up.set(direction).scl(-1);
        else if (Math.abs(dot + 1) < 1e-9f) up.set(direction);
        direction.set(to);
        Vector3 right = new Vector3().set(direction).crs(up).nor();
        up.set(right).crs(direction).nor();
    }

    /** project with the full screen as viewport. */
    public Vector3 project(Vector3 world) {
        return project(world, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /** project(world, viewportX, viewportY, viewportWidth, viewportHeight). */
    public Vector3 project(Vector3 v, float vx, float vy, float vw, float vh) {
        v.prj(combined);
        return v.set(vw * (v.x + 1) / 2 + vx, vh * (v.y + 1) / 2 + vy, (v.z + 1) / 2);
    }

    /** Screen y points down. */
    public Vector3 unproject(Vector3 v, float vx, float vy, float vw, float vh) {
        float x = v.x - vx, y = Gdx.graphics.getHeight() - v.y - 1 - vy;
        return v.set(2 * x / vw - 1, 2 * y / vh - 1, 2 * v.z - 1).prj(invProjectionView);
    }

    /** getPickRay(screenX, screenY). */
    public Ray getPickRay(float sx, float sy) {
        // A new Ray is made on every call; libGDX reuses one Ray held by the camera, so the next
        // call overwrites it.
        Ray ray = new Ray();
        float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        unproject(ray.origin.set(sx, sy, 0), 0, 0, w, h);
        unproject(ray.direction.set(sx, sy, 1), 0, 0, w, h);
        ray.direction.sub(ray.origin).nor();
        return ray;
    }
}
