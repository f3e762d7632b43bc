// Stand-in for libGDX's PerspectiveCamera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class PerspectiveCamera extends Camera {
    /** fieldOfView (degrees). */
    public float fieldOfView = 67;

    @Override
    public void update(boolean updateFrustum) {
        projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
        view.setToLookAt(position, new Vector3().set(position).add(direction), up);
        combined.set(projection).mul(view);
        // No frustum is updated; libGDX also refreshes the frustum planes from invProjectionView.
        if (updateFrustum) invProjectionView.set(combined).inv();
    }
}
