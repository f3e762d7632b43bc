/*
 * Draws providers between begin with a camera and end, and can be disposed.
 */
package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Disposable;

public interface Renderer extends Disposable {
	public void begin(Camera camera);
	public void render(RenderableProvider renderable);
	public void end();
}
