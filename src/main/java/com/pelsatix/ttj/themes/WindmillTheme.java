/*
 * A water theme built from a painted picture. A wrapping layer and the background go under
 * animated elevator, ship and flash sprites, and a 3D windmill model drawn with its own camera.
 * All of that is the scene captured for the water, while the beach is drawn on top as foreground.
 * load requests the atlases and model, and initialize builds the layers and loads each child, so
 * it needs load's assets. resize picks a scale covering the screen, anchors the background at the
 * beach edge, sizes the water region to it, and lays children out relative to the background's
 * corner.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ModelAsset;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.node.ScreenSizeComponent;
import com.pelsatix.engine.render.Renderer;
import com.pelsatix.engine.sprite.SpriteState;
import com.pelsatix.core.MainGame;

public final class WindmillTheme extends AbstractWaterTheme implements Jsonable, Initializable,
		ScreenSizeComponent {
	public String path;
	public String backgroundFilename = "background.txt";
	public String spritesFilename = "sprites.txt";
	public String modelsFilename = "models.g3db";

	public float originalPictureWidth = 4000f;
	public float overscale = 1;

	public Elevator[] elevators;
	public Flash[] flashes;
	public Ship[] ships;
	public Windmill windmill;

	// transient
	transient TextureAtlasAsset backgroundAtlas;
	transient TextureAtlasAsset spriteAtlas;
	transient ModelAsset modelLoader;

	transient float scaleFactor;
	transient float pictureScale;
	transient float backgroundHeight;
	transient float beachHeight;

	transient SpriteState backgroundLayer;
	transient SpriteState wrappingLayer;
	transient SpriteState beachLayer;

	/**
	 * A sprite shuttling along the line from (x1,y1) to (x2,y2) in picture units, with its scale
	 * going from s1 to s2. It cycles through pause, move to maxProgress, pause, and move back to
	 * minProgress.
	 */
	public static class Elevator implements Jsonable {
		float rotation;
		float x1, y1;
		float x2, y2;
		float originX = 0.531f;
		float originY = 0.875f;
		float s1 = 1, s2 = 0.07f;
		float minProgress = 0.32f, maxProgress = 0.98f;
		float minPause1 = 3, maxPause1 = 6;
		float minPause2 = 2, maxPause2 = 4;
		float minPeriod = 4, maxPeriod = 6;

		transient SpriteState sprite;
		transient int state;
		transient float pivotX, pivotY, spanX, spanY;
		transient float progress;
		transient float progressStep;
		transient float pauseTimer;
		transient float baseScale, scaleStep;

		void load(TextureAtlasAsset atlas) {
			sprite = new SpriteState(atlas.findRegion("elevator"), originX,
					originY, rotation);
			// The first pause is random in [0, minPause1], shorter than the later pauses in
			// [minPause1, maxPause1].
			pauseTimer = MathUtils.random(0, minPause1);
			progress = minProgress;
		}

		void layout(float startX, float startY, float scale, float spriteScale) {
			pivotX = startX + x1 * scale;
			spanX = startX + x2 * scale - pivotX;
			// Picture y is subtracted from startY, so it runs opposite to the layout's y.
			pivotY = startY - y1 * scale;
			spanY = startY - y2 * scale - pivotY;
			baseScale = s1 * spriteScale;
			scaleStep = (s2 - s1) * spriteScale;
			update(0);
		}

		void update(float delta) {
			// Position is applied before the state step, so the sprite shows the previous
			// progress; layout calls update(0) to place it without moving it along.
			float location_x = pivotX + spanX * progress;
			float location_y = pivotY + spanY * progress;
			float scale = baseScale + scaleStep * progress;

			sprite.setScaleAndPosition(scale, location_x, location_y);

			switch (state) {
			case 0:
				pauseTimer -= delta;
				if (pauseTimer <= 0) {
					// The step is set so a full sweep takes a random minPeriod to maxPeriod
					// seconds. For example, (0.98 - 0.32) / 5 gives 0.132 per second.
					progressStep = (maxProgress - minProgress)
							/ MathUtils.random(minPeriod, maxPeriod);
					state++;
				}
				break;
			case 1:
				progress += progressStep * delta;
				if (progress >= maxProgress) {
					progress = maxProgress;
					state++;
					pauseTimer = MathUtils.random(minPause2, maxPause2);
				}
				break;
			case 2:
				pauseTimer -= delta;
				if (pauseTimer <= 0) {
					progressStep = (maxProgress - minProgress)
							/ MathUtils.random(minPeriod, maxPeriod);
					state++;
				}
				break;
			case 3:
				progress -= progressStep * delta;
				if (progress <= minProgress) {
					progress = minProgress;
					state = 0;
					pauseTimer = MathUtils.random(minPause1, maxPause1);
				}
				break;
			}
		}

		void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch) {
			sprite.draw(spriteBatch);
		}
	}

	/**
	 * A 3D windmill with its own camera, spinning about its local z axis at 360 / rotationPeriod
	 * degrees per second.
	 */
	public static class Windmill implements Jsonable {
		float rotationPeriod = 5;
		float x, y, angle, halfSize;

		// transient
		protected transient Renderer renderable;
		transient com.badlogic.gdx.graphics.g3d.ModelInstance model;
		transient PerspectiveCamera camera;
		transient float rotation;
		transient float rotationSpeed;
		transient Matrix4 transform = new Matrix4();

		void load(ModelAsset loader) {
			model = loader.loadModel(new String[]{"windmill"});
			renderable = MainGame.cache.getRenderer(true,
					new com.badlogic.gdx.graphics.g3d.ModelInstance[]{model});

			camera = new PerspectiveCamera();
			camera.fieldOfView = 67;
			camera.near = 1;
			camera.far = camera.near * 10000;
			camera.up.set(0f, 0f, 1f);

			rotationSpeed = 360f / rotationPeriod;
		}

		void layout(float width, float height, float startX, float startY,
				float scale) {
			camera.viewportWidth = width;
			camera.viewportHeight = height;
			camera.update();
			// val[0] is the projection's x scale. Placing the camera at distance val[0] * width *
			// 0.5 / scale makes one world unit on the origin plane span scale pixels, so picture
			// units map like the sprites.
			float modelWidth = camera.projection.val[0];
			camera.position.set(0, -modelWidth * width * 0.5f / scale, 0);
			camera.lookAt(0, 0, 0);
			camera.update();
			// Screen offsets from the centre are turned into world units. World x and z form the
			// screen plane, and picture y is negated.
			float x = this.x + (startX - width * 0.5f) / scale;
			float y = -this.y + (startY - height * 0.5f) / scale;
			transform.setToTranslation(x, 0, y).rotate(1, 0, 0, angle).scale(halfSize, halfSize,
					halfSize);
		}

		void update(float delta) {
			// The modulo keeps rotation in [0, 360).
			rotation = (rotation + delta * rotationSpeed) % 360;
		}

		void draw() {
			model.transform.set(transform).rotate(0, 0, 1, rotation);
			renderable.begin(camera);
			renderable.render(model);
			renderable.end();
		}
	}

	/**
	 * A sprite that waits, fades in, then accelerates along its path toward maxSpeed. On reaching
	 * maxProgress it jumps back to minProgress invisible with zero speed.
	 */
	public static class Ship implements Jsonable {
		float rotation;
		float x1, y1;
		float x2, y2;
		float originX = 0.5f, originY = 0.5f;
		float s1 = 0.05f, s2 = 1;
		float minProgress = 0, maxProgress = 1;
		float maxSpeed = 1.5f;
		float accellTime = 2;
		float fadeTime = 1;
		float minPause = 0, maxPause = 3;
		boolean left;

		transient SpriteState sprite;
		transient int state;
		transient float pivotX, pivotY, spanX, spanY;
		transient float progress;
		transient float pauseTimer;
		transient float fade;
		transient float fadeRate;
		transient float baseScale, scaleStep;
		transient float speed;
		transient float accelRate;

		void load(TextureAtlasAsset atlas) {
			sprite = new SpriteState(atlas.findRegion("ship"), originX,
					originY, rotation);
			pauseTimer = MathUtils.random(0, minPause);
			progress = minProgress;
			fadeRate = 1f / fadeTime;
			accelRate = maxSpeed / accellTime;
		}

		void layout(float startX, float startY, float scale, float spriteScale) {
			pivotX = startX + x1 * scale;
			spanX = startX + x2 * scale - pivotX;
			pivotY = startY - y1 * scale;
			spanY = startY - y2 * scale - pivotY;
			baseScale = s1 * spriteScale;
			scaleStep = (s2 - s1) * spriteScale;
			update(0);
		}

		void update(float delta) {
			float location_x = pivotX + spanX * progress;
			float location_y = pivotY + spanY * progress;
			float scale = baseScale + scaleStep * progress;

			// The x scale is negated when left is false, which mirrors the sprite.
			sprite.setScaleXYAndPosition(left ? scale : -scale, scale,
					location_x, location_y);

			switch (state) {
			case 0:
				pauseTimer -= delta;
				if (pauseTimer <= 0) {
					fade = 0;
					state++;
				}
				break;
			case 1:
				fade += fadeRate * delta;
				if (fade >= 1) {
					fade = 1;
					state++;
				}
				break;
			case 2:
				// Progress grows in proportion to the current sprite scale, so a ship speeds up as
				// it grows from s1 toward s2.
				progress += speed * scale * delta;
				speed = Math.min(maxSpeed, speed + accelRate * delta);
				if (progress >= maxProgress) {
					progress = minProgress;
					fade = 0;
					pauseTimer = MathUtils.random(minPause, maxPause);
					speed = 0;
					state = 0;
				}
				break;
			}
		}

		void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch) {
			sprite.drawWithAlpha(spriteBatch, fade);
		}
	}

	/**
	 * A set of rotating sprites. After a random pause, time runs from 0 to 2*count steps, and
	 * sprite i fades in during steps i to i+1, then out during count+i to count+i+1.
	 */
	public static class Flash implements Jsonable {
		int type = 0;
		float scale = 1;
		float stepTime = 0.3f;
		float minPause = 2;
		float maxPause = 6;
		float degreesPerStep = 10;
		float degreesDifference = 33;

		float[] positions;

		transient int count;
		transient float time;
		transient float pauseTimer;
		transient float stepRate;

		@SuppressWarnings("FieldCanBeLocal")
		transient SpriteState[] sprites;

		void load(TextureAtlasAsset atlas) {
			// positions holds x,y pairs, so the count is half its length.
			count = positions.length >> 1;
			sprites = new SpriteState[count];
			for (int i = count; i-- > 0;) {
				sprites[i] = new SpriteState(atlas.findIndexedRegion("flash",
						type), 0.5f, 0.5f, 0f);
			}
			stepRate = 1f / stepTime;
			restart();
		}

		void restart() {
			pauseTimer = MathUtils.random(minPause, maxPause);
			time = 0;
		}

		void layout(float startX, float startY, float scale, float spriteScale) {
			for (int i = count; i-- > 0;) {
				int index = i << 1;
				sprites[i].setScaleAndPosition(this.scale * spriteScale,
						startX + positions[index] * scale, startY
								- positions[index + 1] * scale);
			}
		}

		void update(float delta) {
			if (pauseTimer > 0) {
				pauseTimer -= delta;
				return;
			}
			time += stepRate * delta;
			// Reaching 2*count steps starts a new pause, and restart puts time back to 0.
			if (time >= count << 1) {
				time = count << 1;
				restart();
			}

			for (int i = count; i-- > 0;) {
				sprites[i]
						.setRotation(time * degreesPerStep + i
								* degreesDifference);
			}
		}

		void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch) {
			for (int i = count; i-- > 0;) {
				// For example, with count 3 at time 1.5 the fades are 1, 0.5 and 0, and at time
				// 4.5 they are 0, 0.5 and 1. At time 0, during a pause, every sprite is invisible.
				float fade = time <= count ? MathUtils.clamp(time - i, 0f, 1f) : MathUtils.clamp(count
						+ i + 1 - time, 0f, 1f);
				sprites[i].drawWithAlpha(spriteBatch, fade);
			}
		}
	}

	@Override
	public void load(AssetElement context) {
		super.load(context);
		backgroundAtlas = context.getTextureAtlas(path + backgroundFilename);
		spriteAtlas = context.getTextureAtlas(path + spritesFilename);
		com.badlogic.gdx.assets.loaders.ModelLoader.ModelParameters params = MainGame.assets.defaultTextureParameters();
		// Model textures are requested in RGBA4444 format.
		params.textureParameter.format = com.badlogic.gdx.graphics.Pixmap.Format.RGBA4444;
		modelLoader = context.getModel(path + modelsFilename, params);
	}

	@Override
	@SuppressWarnings("ForLoopReplaceableByForEach")
	public void initialize() {
		super.initialize();
		// spriteScale multiplies the layout scale by this factor, so sprite sizes are relative to
		// the "scaler" region. For example, a 50 px wide scaler gives 2.
		scaleFactor = 100f / spriteAtlas.findRegion("scaler").originalWidth;

		backgroundLayer = new SpriteState(
				backgroundAtlas.findRegion("background"), 0.5f, 1, 0);
		// This converts atlas pixels to originalPictureWidth units. For example, a 1000 px wide
		// background gives 4, and the heights are rounded up.
		pictureScale = originalPictureWidth / backgroundLayer.getSprite().originalWidth;
		backgroundHeight = (float) Math.ceil(backgroundLayer.getSprite().originalHeight
				* pictureScale);
		wrappingLayer = new SpriteState(backgroundAtlas.findRegion("wrapping"),
				0.5f, 0, 0);
		beachLayer = new SpriteState(backgroundAtlas.findRegion("beach"), 0.5f,
				1, 0);
		beachHeight = (float) Math.ceil(beachLayer.getSprite().originalHeight * pictureScale);

		// elevators, ships, flashes and windmill must all be non-null, and load must have run
		// so the atlases exist.
		for (int i = elevators.length; i-- > 0;) {
			elevators[i].load(spriteAtlas);
		}
		for (int i = ships.length; i-- > 0;) {
			ships[i].load(spriteAtlas);
		}
		for (int i = flashes.length; i-- > 0;) {
			flashes[i].load(spriteAtlas);
		}
		windmill.load(modelLoader);
	}

	@Override
	protected void renderForeground() {
		com.badlogic.gdx.graphics.g2d.Batch spriteBatch = MainGame.batch;
		// The beach is drawn opaque after the water, so it covers the water region's edge.
		Gdx.gl20.glDisable(GL20.GL_DEPTH_TEST);
		spriteBatch.disableBlending();
		spriteBatch.begin();
		beachLayer.draw(spriteBatch);
		spriteBatch.end();
	}

	@Override
	public void renderScene() {
		com.badlogic.gdx.graphics.g2d.Batch spriteBatch = MainGame.batch;
		Gdx.gl20.glDisable(GL20.GL_DEPTH_TEST);
		spriteBatch.begin();
		// The wrapping and background layers are opaque; blending is switched back on for the
		// sprites, and the windmill draws after the batch ends because it uses its own renderer
		// and camera.
		spriteBatch.disableBlending();
		wrappingLayer.draw(spriteBatch);
		backgroundLayer.draw(spriteBatch);
		spriteBatch.enableBlending();

		for (int i = flashes.length; i-- > 0;) {
			flashes[i].draw(spriteBatch);
		}
		for (int i = elevators.length; i-- > 0;) {
			elevators[i].draw(spriteBatch);
		}
		for (int i = ships.length; i-- > 0;) {
			ships[i].draw(spriteBatch);
		}
		spriteBatch.end();
		windmill.draw();
	}

	@Override
	public void renderOverlay() {
	}

	@Override
	@SuppressWarnings("ForLoopReplaceableByForEach")
	public void update(float delta) {
		super.update(delta);
		for (int i = elevators.length; i-- > 0;) {
			elevators[i].update(delta);
		}
		for (int i = ships.length; i-- > 0;) {
			ships[i].update(delta);
		}
		for (int i = flashes.length; i-- > 0;) {
			flashes[i].update(delta);
		}
		windmill.update(delta);
	}

	@Override
	@SuppressWarnings("ForLoopReplaceableByForEach")
	public void resize(int width, int height) {
		// Taking the larger ratio makes the picture cover the screen. For example, at 1920x1080
		// with a combined picture height of 2500 the scale is max(0.48, 0.432) = 0.48.
		float scale = overscale
				* Math.max(width / originalPictureWidth, height
						/ (backgroundHeight + beachHeight));
		float spriteScale = scale * scaleFactor;

		beachLayer.setScaleAndPosition(pictureScale * scale, width * 0.5f, height);
		// beachPos comes from the beach sprite's first vertex y, rounded up and kept at least 1.
		// It sets the water region height and the background anchor.
		int beachPos = (int) Math.ceil(beachLayer.updateVertices()[1]);
		beachPos = Math.max(1, beachPos);
		allocateBuffer(width, height, beachPos);
		backgroundLayer.setScaleAndPosition(pictureScale * scale, width * 0.5f,
				beachPos);

		// corner coordinates taken from the sprite's vertex array
		float[] vertices2 = backgroundLayer.updateVertices();
		// Vertices hold five floats each, so indices 5,6 and 15,16 are the x,y of the second and
		// fourth corners. startX and startY are the picture origin for the children.
		float startX = vertices2[5];
		float startY = vertices2[6];
		float endX = vertices2[15];
		float endY = vertices2[16];

		wrappingLayer
				.setScaleAndPosition(pictureScale * scale, width * 0.5f, beachPos);
		float[] vertices1 = wrappingLayer.updateVertices();
		// These overwrite the y of the wrapping layer's second and third vertices with the screen
		// height, stretching it to that edge.
		vertices1[6] = height;
		vertices1[11] = height;

		for (int i = elevators.length; i-- > 0;) {
			elevators[i].layout(startX, startY, scale, spriteScale);
		}
		for (int i = ships.length; i-- > 0;) {
			ships[i].layout(startX, startY, scale, spriteScale);
		}
		for (int i = flashes.length; i-- > 0;) {
			flashes[i].layout(startX, startY, scale, spriteScale);
		}
		windmill.layout(width, height, startX, startY, scale);
	}

}
