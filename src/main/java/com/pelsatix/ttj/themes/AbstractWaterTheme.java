/*
 * Renders a theme's scene either straight to the screen or, while water is active, into an
 * offscreen frame buffer whose texture WaterRipple then draws with ripples on top; the foreground
 * is drawn after that in both cases. Each update first recomputes whether water should be on, from
 * shader readiness and the user or theme setting, and allocates or frees the buffer when that
 * changes. It then spawns random rain droplets and advances the ripples. World-space touch points
 * are projected through the perspective camera before reaching the water, while the tap variants
 * pass coordinates through unchanged. Subclasses draw through renderScene and renderForeground,
 * and call allocateBuffer on resize so the sizes are remembered for later reactivation.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Disposable;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.node.Updatable;
import com.pelsatix.core.MainGame;

public abstract class AbstractWaterTheme implements Disposable, Initializable,
		Updatable, ThemeRenderer {
	public transient Camera camera;
	public WaterRipple water;
	protected transient FrameBuffer frameBuffer;
	protected transient float rainTimer;
	protected transient boolean active;
	protected transient boolean lastActive;

	public int rainDropletsPerSec = 2; // number of water droplets at the board
										// per second. Cumulative.
	public boolean isWaterAlwaysOn = false; // if this flag set to true - user
											// Water setting would be ignored
	public float camY = 0.5f;

	transient Vector3 tmpVector = new Vector3();

	transient int bufferWidth;
	transient int bufferHeight;
	transient int waterHeight;

	@Override
	public void load(AssetElement context) {
		context.addComponent(this);
		water.register(context);
	}

	@Override
	public void initialize() {
		camera = new PerspectiveCamera();
		((PerspectiveCamera)camera).fieldOfView = 45;
		// The camera sits at height far above the origin and is pulled back along -y by camY times
		// far, with z as up. For example, camY 0.5 gives position (0, -0.5*far, far).
		camera.position.set(0, -camera.far * camY, camera.far);
		camera.up.set(0, 0, 1);
		camera.lookAt(0, 0, 0);
		camera.update(true);
	}

	@Override
	public void disposeComponent() {
		disposeBuffer();
	}

	protected void disposeBuffer() {
		if (frameBuffer != null) {
			try {
				frameBuffer.dispose();
			}catch (Throwable t){
				MainGame.logger.logError(t);
			}
			frameBuffer = null;
			MainGame.logger.log("FrameBuffer dispose");
		}
	}

	@Override
	public void update(float delta) {
		syncWaterState();
		if (active) {
			boolean rain = false;

			// MathUtils.random(range) returns a value in [0, range), so the droplet rate averages
			// rainDropletsPerSec. Each whole unit in the timer fires one triggerRain, and the
			// sound plays at most once per frame however many droplets spawned.
			rainTimer += MathUtils
					.random(2f * rainDropletsPerSec) * delta;

			while (rainTimer >= 1) {
				if (water.triggerRain()) {
					rain = true;
				}

				rainTimer -= 1;
			}
			if (rain) {
				MainGame.soundBank.play("rain");
			}

			water.update(delta);
		}
	}

	/**
	 * Sizes are stored even while inactive so syncWaterState can reuse them. The buffer is
	 * recreated only when its size changes, and Math.max(1, ...) keeps a zero size from a theme
	 * that has not been resized yet valid. Any failure turns water off and frees the buffer.
	 */
	protected void allocateBuffer(int width, int height, int regionHeight) {
		bufferWidth = width;
		bufferHeight = height;
		waterHeight = regionHeight;
		if (active) {
			try {
				// buffer
				if (frameBuffer != null
						&& (frameBuffer.getWidth() != bufferWidth || frameBuffer
								.getHeight() != bufferHeight)) {
					disposeBuffer();
				}
				if (frameBuffer == null) {
					frameBuffer = new FrameBuffer(
							Pixmap.Format.RGB565, Math.max(1, bufferWidth), Math.max(1, bufferHeight),
							false);
					frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Nearest,
							Texture.TextureFilter.Nearest);
					MainGame.logger.log("FrameBuffer allocate: "
							+ bufferWidth + " x " + bufferHeight);
				}
				water.configure(bufferWidth, bufferHeight, 0, 0, bufferWidth,
						waterHeight);
			} catch (Throwable t) {
				MainGame.logger.logError(t);
				active = false;
				disposeBuffer();
			}
		}
	}

	@Override
	public void render() {
		// Only when active is the scene captured into the buffer, cleared to opaque black first;
		// water.render then puts that texture on screen.
		if (active) {
			frameBuffer.begin();
			Gdx.gl20.glClearColor(0,0,0,1);
			Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		renderScene();
		if (active) {
			frameBuffer.end();
			water.render(frameBuffer.getColorBufferTexture());
		}
		renderForeground();
	}

	@Override
	public void sample(float x, float y, Vector3 result) {
		// The point is converted to screen coordinates with camera.project before sampling; with
		// water off the result is the zero vector.
		if (active) {
			tmpVector.set(x, y, 0);
			camera.project(tmpVector);
			water.sampleSurface(tmpVector.x, tmpVector.y, result);
		} else {
			result.set(0, 0, 0);
		}
	}

	@Override
	public void disturbMedium(float x, float y) {
		if (active) {
			tmpVector.set(x, y, 0);
			camera.project(tmpVector);
			water.disturbMedium(tmpVector.x, tmpVector.y);
		}
	}

	@Override
	public void disturbBig(float x, float y) {
		if (active) {
			tmpVector.set(x, y, 0);
			camera.project(tmpVector);
			water.disturbBig(tmpVector.x, tmpVector.y);
		}
	}

	@Override
	public void disturbTap(float x, float y) {
		if (active) {
			// Unlike disturbMedium and disturbBig, tap coordinates are handed to the water without
			// camera projection.
			water.disturbTap(x, y);
			MainGame.soundBank.play("water_tap");
		}
	}

	public void tapWaterLocal(float x, float y) {
		if (active) {
			water.disturbTouch(x, y);
			MainGame.soundBank.play("water_tap");
		}
	}

	@Override
	public Camera getCamera() {
		return camera;
	}

	protected abstract void renderScene();

	protected abstract void renderForeground();

	/**
	 * lastActive starts false, so the first call with water available activates it. Only a change
	 * of state allocates or disposes the buffer.
	 */
	protected void syncWaterState() {
		boolean currentActive = WaterRipple.shadersReady
				&& (isWaterAlwaysOn || MainGame.user.isWaterEnabled);
		if (lastActive != currentActive) {
			lastActive = currentActive;

			if (currentActive) {
				active = true;
				allocateBuffer(bufferWidth, bufferHeight, waterHeight);
			} else {
				active = false;
				disposeBuffer();
			}
		}
	}
}
