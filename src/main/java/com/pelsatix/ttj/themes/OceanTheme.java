/*
 * Animates a layered underwater scene on top of AbstractWaterTheme. load fetches the background
 * and sprite atlases under path, initialize builds the background sprite and loads each nested
 * element, resize fits the picture to the screen and places every element, update advances their
 * animations, and renderScene and renderOverlay draw them. The nested element classes share a
 * load, place, update and draw protocol, and place needs the sprites that load creates. Element
 * coordinates are picture units of a picture originalPictureWidth wide, measured right and down
 * from one corner of the scaled background.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.node.ScreenSizeComponent;
import com.pelsatix.engine.sprite.SpriteState;
import com.pelsatix.core.MainGame;

public final class OceanTheme extends AbstractWaterTheme implements Jsonable, Initializable, ScreenSizeComponent {

	/**
	 * A jelly light at a fixed spot that blinks on a four-state cycle: wait, advance blinkTime up
	 * to blinkFrameCount, wait again, then advance to blinkFrameCount + 1 and reset to zero.
	 */
	public static class StaticJelly implements Jsonable {
		float jellyX, jellyY;
		int num;
		float jellyRelOriginX = 0.5f, jellyRelOriginY = 0.5f;
		float jellyRotation = 0;

		float minPause = 3, maxPause = 6;
		float blinkDuration = 3;
		int blinkCount = 3;
		float blinkOpacity = 1;

		transient RippleSpriteMesh jellyLightSprite;
		transient float blinkTime;
		transient float blinkSpeed;
		transient float pauseTimer;
		transient int blinkState;
		transient int blinkFrameCount;

		void load(TextureAtlasAsset spriteAtlas) {
			jellyLightSprite = new RippleSpriteMesh(spriteAtlas.findIndexedRegion("jelly_light", num), jellyRelOriginX, jellyRelOriginY, jellyRotation);
			// For example, blinkCount 3 gives 2*3-1 = 5 frames, and with blinkDuration 3
			// blinkSpeed is 5/3 frames per second, so each ramp lasts blinkDuration seconds.
			blinkFrameCount = (blinkCount << 1) - 1; 
			blinkSpeed = blinkFrameCount / blinkDuration;
			// A random first wait of up to minPause keeps the jellies from blinking in step.
			pauseTimer = MathUtils.random(0, minPause);
		}
		void place(float x, float y, float scale, float spriteScale) {
			float jellyPosX = x + jellyX * scale;
			// y is subtracted because jellyY counts downward from the background corner.
			float jellyPosY = y - jellyY * scale;
			jellyLightSprite.setTransform(spriteScale, jellyPosX, jellyPosY);
		}

		void update(float delta) {
			switch(blinkState) {
			case 0://wait for blink
				pauseTimer -= delta;
				if(pauseTimer <= 0) {
					pauseTimer = MathUtils.random(minPause, maxPause);
					blinkState++;
				}
				break;
			case 1: //ramp up blink
				blinkTime += delta * blinkSpeed;
				
				if(blinkTime >= blinkFrameCount) {
					// The ramp-up ends at 1 rather than at blinkFrameCount, so the ramp-down in
					// state 3 runs from 1 to blinkFrameCount + 1, again blinkFrameCount frames
					// long.
					blinkTime = 1;
					blinkState++;
				}
				break;
			case 2://wait for blink
				pauseTimer -= delta;
				
				if(pauseTimer <= 0) {
					pauseTimer = MathUtils.random(minPause, maxPause);
					blinkState++;
				}
				break;
			case 3: //ramp down blink
				blinkTime += delta * blinkSpeed;
				if(blinkTime >= blinkFrameCount + 1) {
					blinkState = 0;
					blinkTime = 0;
				}
				break;
			}
		}
		void draw(Batch batch) {
			jellyLightSprite.draw(batch, blinkTime, blinkOpacity);
		}
	}

	/**
	 * A jelly hanging from a swinging branch. The branch rotates about its origin, the jelly body
	 * and light follow one corner vertex of the branch, and the body squashes and stretches on its
	 * own faster cycle.
	 */
	public static class DynamicJelly extends StaticJelly implements Jsonable {
		int connectionIndex = 1;
		transient int branchPointIndex;
		float branchX, branchY;
		float branchRelOriginX, branchRelOriginY;
		float branchRotation;

		float movementPeriod = 4;
		float movementAmp = 5;
		float distortionPeriodFactor = 4;
		float distortionAmp = 5e-2f;
		float distortionRatio = 1.5f;
		float distortionPhaseShift = 0.25f;

		transient private SpriteState jellySprite;
		transient private SpriteState branchSprite;
		transient private SpriteState branchLightSprite;
		transient private float branchOffsetX, branchOffsetY;
		transient private float scale;
		transient private float distortionPhase;
		transient private float distortionSpeed;
		transient private float movementPhase;
		transient private float movementSpeed;

		@Override
		void load(TextureAtlasAsset spriteAtlas) {
			super.load(spriteAtlas);
			jellySprite = new SpriteState(spriteAtlas.findIndexedRegion("jelly", num), jellyRelOriginX, jellyRelOriginY, jellyRotation); 

			branchSprite = new SpriteState(spriteAtlas.findIndexedRegion("branch", num), branchRelOriginX, branchRelOriginY, branchRotation);
			branchLightSprite = new SpriteState(spriteAtlas.findIndexedRegion("branch_light", num), branchRelOriginX, branchRelOriginY, branchRotation);

			// vertex data holds 5 floats per corner
			branchPointIndex = connectionIndex * 5;
			// Phases are in degrees. movementPeriod 4 gives 90 degrees per second,
			// distortionPhaseShift 0.25 starts the squash at 90 degrees, and
			// distortionPeriodFactor 4 gives 360 degrees per second, which is four squash cycles
			// per swing.
			movementSpeed = 360f / movementPeriod;
			distortionPhase = distortionPhaseShift * 360f;
			distortionSpeed = distortionPeriodFactor * 360f / movementPeriod;
		}
		@Override
		void place(float x, float y, float scale, float spriteScale) {
			super.place(x, y, scale, spriteScale);

			float jellyPosX = x + jellyX * scale;
			float jellyPosY = y - jellyY * scale;

			float branchPosX = x + branchX * scale;
			float branchPosY = y - branchY * scale;

			jellySprite.setScaleAndPosition(spriteScale, jellyPosX, jellyPosY);

			branchSprite.setRotation(branchRotation);
			branchLightSprite.setRotation(branchRotation);
			branchSprite.setScaleAndPosition(spriteScale, branchPosX, branchPosY);
			branchLightSprite.setScaleAndPosition(spriteScale, branchPosX, branchPosY);

			float[] verticies = branchSprite.updateVertices();
			// The gap between the jelly and the branch's connection vertex at rest rotation is
			// kept, so update can reattach the jelly to that vertex wherever the swing carries it.
			branchOffsetX = jellyPosX - verticies[branchPointIndex];
			branchOffsetY = jellyPosY - verticies[branchPointIndex + 1];

			// The unscaled size is stored so that update can distort around it; update(0) then
			// applies the current swing and squash to the new layout.
			this.scale = spriteScale;
			update(0);
		}

		@Override
		void update(float delta) {
			super.update(delta);

			movementPhase += delta * movementSpeed;
			// Wrapping at 360 keeps both phases bounded over long runs.
			movementPhase %= 360;
			distortionPhase += delta * distortionSpeed;
			distortionPhase %= 360;

			float jellyAngle = movementPhase;
			float jellyDistortion = distortionPhase;
			// With movementAmp 5, the branch swings between branchRotation - 5 and branchRotation
			// + 5 degrees.
			float branchAngle = branchRotation + movementAmp * MathUtils.sinDeg(jellyAngle);
			branchSprite.setRotation(branchAngle);
			branchLightSprite.setRotation(branchAngle);

			// updateVertices recomputes the corners after the new rotation, so the jelly tracks
			// where the connection vertex has moved.
			float jellyPosX = branchOffsetX + branchSprite.updateVertices()[branchPointIndex];
			float jellyPosY = branchOffsetY + branchSprite.updateVertices()[branchPointIndex + 1];
			jellySprite.setPosition(jellyPosX, jellyPosY);
			jellyLightSprite.setPosition(jellyPosX, jellyPosY);

			float distortionFactor = distortionAmp * MathUtils.sinDeg(jellyDistortion);
			// Opposite signs make one axis grow as the other shrinks. With distortionAmp 0.05 and
			// ratio 1.5, at the peak X is 5% wider and Y is 7.5% shorter.
			float distortedX = scale * (1 + distortionFactor);
			float distortedY = scale * (1 - distortionFactor * distortionRatio);

			jellySprite.setScaleXY(distortedX, distortedY);
			jellyLightSprite.setScaleXY(distortedX, distortedY);
		}

		void drawBranch(Batch batch) {
			// blinkTime is folded into a 0..1 triangle wave: 0.4 stays 0.4, 1.3 becomes 0.7 and
			// 2.4 becomes 0.4, so the branch light peaks at odd blink frames.
			float alpha = blinkTime % 2f;
			if(alpha > 1) alpha = 2 - alpha;

			branchSprite.draw(batch);
			branchLightSprite.drawWithAlpha(batch, alpha);
		}

		@Override
		void draw(Batch batch) {
			// The body is drawn first so that the light drawn by super.draw lies on top of it.
			jellySprite.draw(batch);
			super.draw(batch);
		}
	}

	/**
	 * Stars at fixed points light up one after another in a sliding window of simultaneous stars.
	 * Each fades in at the head and out at the tail, then the whole run restarts; points holds x,y
	 * pairs in picture units.
	 */
	public static class TreeStars implements Jsonable {
		int[] points;
		float duration = 25;
		int simultaneous = 4;
		float rotationPerStep = 10;
		float minScale = 0.5f;
		float maxScale = 1f;

		transient SpriteState[] stars;
		transient int starCount, currentStar;
		transient int headIndex, tailIndex;
		transient float phase, phaseSpeed, phaseFraction;

		void load(TextureAtlasAsset spriteAtlas) {
			TextureAtlas.AtlasRegion starSprite = spriteAtlas.findRegion("star");
			starCount = points.length >> 1;
			// currentStar ends as the number of used points minus one, and place uses it as the
			// last step of the scale ramp.
			currentStar = -1;
			stars = new SpriteState[starCount];
			for(int i = starCount; i-- > 0; ) {
				// a negative coordinate marks an unused point
				if(points[i<<1] < 0) {
					stars[i] = null;
					continue;
				}
				stars[i] = new SpriteState(starSprite, 0.5f, 0.5f, 0);
				currentStar++;
			}
			// The phase must travel starCount + simultaneous steps for the tail to pass the last
			// star. For example, 10 stars, 4 simultaneous and 25 seconds give 0.56 steps per
			// second.
			phaseSpeed = (starCount + simultaneous) / duration;
		}
		void place(float x, float y, float scale, float spriteScale) {
			float cs = (maxScale - minScale);

			for(int i = starCount, c = currentStar; i-- > 0; ) {
				if(stars[i] == null) continue;

				int offset = i << 1;
				// c counts down over used stars only, so the highest-index used star gets maxScale
				// and the lowest gets minScale.
				float s = spriteScale * (minScale + cs * (c / (float)(currentStar)));
				stars[i].setScaleAndPosition(s , x + scale * points[offset], y - scale * points[offset + 1]);
				c--;
			}
		}

		void update(float delta) {
			phase += delta * phaseSpeed;
			headIndex = (int) phase;
			// headIndex is the star fading in; tailIndex, simultaneous steps behind it, is the one
			// fading out.
			tailIndex = headIndex - simultaneous;
			phaseFraction = phase - headIndex;

			// Once the tail has passed the last star, the run restarts from phase zero.
			if(tailIndex >= starCount) 
				phase = 0;
		}

		void draw(Batch batch) {
			// The window is clipped to valid indices. At phase 6.25 with simultaneous 4, stars 2
			// to 6 are drawn, with star 6 at alpha 0.25 and star 2 at alpha 0.75.
			for(int i = Math.max(0, tailIndex), last = Math.min(starCount - 1, headIndex); i <= last; i++) {
				if(stars[i] == null) continue;
				// The angle grows with the steps since the star's own step, so each star turns
				// rotationPerStep degrees per step.
				stars[i].setRotation(rotationPerStep * (phase - i));

				if(i == headIndex) stars[i].drawWithAlpha(batch, phaseFraction);
				else if(i == tailIndex) stars[i].drawWithAlpha(batch, 1 - phaseFraction);
				else stars[i].draw(batch);
			}
		}
	}

	/**
	 * Holds count fish, each moved by a FishMotion that reads this object's area, offsets and
	 * scales. In renderScene, depth picks the dynamic jelly drawn with the school, and
	 * betweenJellyAndBranch picks whether the school goes under or over that jelly's body.
	 */
	public static class Fishes implements Jsonable {
		int count = 10;
		int depth = 1;
		boolean betweenJellyAndBranch = true;
		float maxTrajectoryFlatness = 1f;
		float generalFishSpriteScale = .66f;
		float minScale = 0.33f;
		float maxScale = 1f;
		float minSpeed = 100;
		float maxSpeed = 400;
		float swimPath = 400;
		float swimAngleAmp = 7f;
		float originX = 0.8f;
		float originY = 0.5f;

		transient float spriteScale, scale;
		transient float offsetX, offsetY, areaWidth, areaHeight, baseSpriteScale;
		transient FishMotion[] fishes;

		void load(TextureAtlasAsset spriteAtlas, float x, float y, float W, float H, float spriteScale) {
			this.offsetX = x;
			this.offsetY = y;
			this.areaWidth = W;
			this.areaHeight = H;
			this.baseSpriteScale = spriteScale;
			fishes = new FishMotion[count];
			for(int i = count; i-- > 0;) {
				FishMotion f = fishes[i] = new FishMotion(this);
				f.sprite = new SpriteState(spriteAtlas.findRegion("fish"), originX, originY, 0);
				f.resetPath();
				// A random start between the path's start and end angles spreads the fish along
				// their paths.
				f.angle = MathUtils.random(f.angle, f.endAngle);
			}
		}
		void place(float x, float y, float scale, float spriteScale) {
			this.offsetX = x;
			this.offsetY = y;
			this.scale = scale;
			this.spriteScale = spriteScale;

			for(int i = count; i-- > 0;) 
				fishes[i].applyScale();
		}
		void update(float delta) {
			for(int i = count; i-- > 0;) 
				fishes[i].update(delta);
		}
		void draw(Batch batch) {
			for(int i = count; i-- > 0;) {
				fishes[i].sprite.draw(batch);
			}
		}
	}

	/**
	 * A foliage sprite pinned at a top corner of the screen and rocked by up to rotationAmp
	 * degrees each way over rotationPeriod seconds; renderOverlay draws it over the scene.
	 */
	public static class Leaf implements Jsonable {
		float rotationPeriod = 10;
		float rotationAmp = 5;

		transient SpriteState sprite;
		transient boolean isLeft;
		transient float rotationAngle;
		transient float rotationSpeed;

		transient float spriteWidth, spriteHeight;

		void load(TextureAtlasAsset spriteAtlas, boolean isLeft) {
			this.isLeft = isLeft;
			// The left leaf pivots on its top-left corner and the right leaf on its top-right
			// corner.
			sprite = new SpriteState(spriteAtlas.findRegion(isLeft ? "leaf_left" : "leaf_right"), isLeft ? 0 : 1, 1, 0);
			this.spriteWidth = sprite.getSprite().originalWidth;
			this.spriteHeight = sprite.getSprite().originalHeight;
			rotationSpeed = 360f / rotationPeriod;
		}

		void place(float x, float y, float scale) {
			float s = 1;
			if(isLeft) {
				// The left leaf is anchored at x 0 and pushed left instead of right.
				x = 0;
				s = -1;
			}
			// The pivot sits beyond the corner by the sprite size times sin(rotationAmp), about
			// how far the far edge moves at full swing. With rotationAmp 5, height 400 and scale
			// 1, that is about 35 pixels.
			float ox = x + s * scale * spriteHeight * MathUtils.sinDeg(rotationAmp);
			float oy = y + spriteWidth * scale * MathUtils.sinDeg(rotationAmp); 
			sprite.setScaleAndPosition(scale, ox, oy);
		}

		void update(float delta) {
			rotationAngle = (rotationAngle + rotationSpeed * delta) % 360;
			sprite.setRotation(rotationAmp * MathUtils.sinDeg(rotationAngle));
		}

		void draw(Batch batch) {
			sprite.draw(batch);
		}
	}

	/**
	 * Holds count worms, each driven by a WormMotion that reads this object's settings and
	 * offsets, and each drawn at its own opacity.
	 */
	public static class Worms implements Jsonable {
		int count = 30; 

		float XC = 2650;
		float YC = 1450;
		float R = 850;
		float angle1 = 165;
		float angle2 = 305;
		float originX = .5f;
		float originY = .5f;
		float wormOpacity = .75f;

		float minScale = .25f, maxScale = .75f;
		float minSpeed = 2, maxSpeed = 10;
		float minShakePath = 50, maxShakePath = 300;
		float minShakeAmp = 30, maxShakeAmp = 120;
		float minLifeTime = 3, maxLifeTime = 15;
		float fadeDuration = 1f;

		transient float spriteScale, scale;
		transient float offsetX, offsetY, fadeSpeed;
		transient WormMotion[] worms;


		void load(TextureAtlasAsset spriteAtlas) {
			fadeSpeed = 1f / fadeDuration;
			worms = new WormMotion[count];
			for(int i = count; i-- > 0;) {
				WormMotion w = worms[i] = new WormMotion(this);
				w.sprite = new SpriteState(spriteAtlas.findRegion("worm"), originX, originY, 0);
				w.respawn();
				// A random starting age staggers the worms' lifetimes.
				w.age = MathUtils.random(0, w.lifeTime);
			}
		}

		void place(float x, float y, float scale, float spriteScale) {
			this.offsetX = x;
			this.offsetY = y;
			this.scale = scale;
			this.spriteScale = spriteScale;

			for(int i = count; i-- > 0;) 
				worms[i].applyScale();
		}
		void update(float delta) {
			for(int i = count; i-- > 0;)
				worms[i].update(delta);
		}
		void draw(Batch batch) {
			for(int i = count; i-- > 0;) {
				WormMotion w = worms[i];
				w.sprite.drawWithAlpha(batch, w.opacity);
			}
		}
	}

	/**
	 * The picture's width in picture units; element coordinates and pictureHeight use this unit.
	 */
	public float originalPictureWidth = 4000;

	public float overscale = 1;
	/**
	 * The leaves may take at most these fractions of the screen width (both leaves together) and
	 * of the screen height (the taller leaf).
	 */
	public float maxLeafsWidthCoverage = 0.35f;
	public float maxLeafsHeightCoverage = 0.25f;

	public String path;

	public Leaf leafLeft, leafRight;
	public Fishes fishes;
	public StaticJelly[] staticJellies;
	public DynamicJelly[] dynamicJellies;
	public TreeStars treeStars;

	public Worms worms;

	transient private TextureAtlasAsset spriteAssets;
	transient private TextureAtlasAsset backgroundAssets;
	transient private SpriteState backgroundSprite;
	transient private float scaleFactor;
	transient private float pictureScale, pictureHeight;

	@Override
	public void load(AssetElement context) {
		super.load(context);
		backgroundAssets = context.getTextureAtlas(path + "background.txt");
		spriteAssets = context.getTextureAtlas(path + "sprites.txt");
	}

	@Override
	public void initialize() {
		super.initialize();

		// Element sprites are scaled so that the scaler region would measure 100 picture units.
		scaleFactor = 100 / spriteAssets.findRegion("scaler").originalWidth;

		backgroundSprite = new SpriteState(backgroundAssets.findRegion("background"), .5f, .5f, 0);

		// pictureScale maps the background region to originalPictureWidth. A region 2000 by 1000
		// gives pictureScale 2 and pictureHeight 2000.
		pictureScale = originalPictureWidth / backgroundSprite.getSprite().originalWidth;
		pictureHeight = (float)Math.ceil(backgroundSprite.getSprite().originalHeight * pictureScale);

		leafLeft.load(spriteAssets, true);
		leafRight.load(spriteAssets, false);

		for(int i = dynamicJellies.length; i-- > 0;)
			dynamicJellies[i].load(spriteAssets);

		for(int i = staticJellies.length; i-- > 0;)
			staticJellies[i].load(spriteAssets);

		treeStars.load(spriteAssets);

		// The fish area spans the whole picture, with scaleFactor as the base sprite scale.
		fishes.load(spriteAssets, 0, 0, originalPictureWidth, pictureHeight, scaleFactor);

		worms.load(spriteAssets);
	}

	@Override
	public void resize(int width, int height) {
		allocateBuffer(width, height, height);

		float scaleW = width / originalPictureWidth;
		float scaleH = height / pictureHeight;
		// Taking the larger ratio makes the picture cover the screen and crop the other axis. A
		// 1920 by 1080 screen against 4000 by 2000 gives 0.48 and 0.54, so 0.54 is used and the
		// width overflows.
		float oscale = overscale * Math.max(scaleW, scaleH);
		float spriteScale = oscale * scaleFactor;
		
		float limX = maxLeafsWidthCoverage * width / (leafLeft.spriteWidth + leafRight.spriteWidth);
		float limY = maxLeafsHeightCoverage * height /  Math.max(leafLeft.spriteHeight, leafRight.spriteHeight);
		// The smaller limit meets both coverage caps; leaves are sized against the screen, not the
		// picture.
		float leafsScale = Math.min(limX, limY);

		backgroundSprite.setScaleAndPosition(pictureScale * oscale, width * .5f, height * .5f);
		
		float[] v = backgroundSprite.updateVertices();
		// Vertex data holds 5 floats per corner, so v[5] and v[6] are the second corner's x and y,
		// and v[16] is the fourth corner's y.
		float backgroundOx = v[5];
		float backgroundOy = v[6];
		
		float backgroundOppositeY = v[16];
		
		leafLeft.place(width, height, leafsScale);
		leafRight.place(width, height, leafsScale);

		treeStars.place(backgroundOx, backgroundOy, oscale, spriteScale);
		for(int i = dynamicJellies.length; i-- > 0;)
			dynamicJellies[i].place(backgroundOx, backgroundOy, oscale, spriteScale);

		for(int i = staticJellies.length; i-- > 0;)
			staticJellies[i].place(backgroundOx, backgroundOy, oscale, spriteScale);

		// The fish are placed from the opposite vertical edge of the background.
		fishes.place(backgroundOx, backgroundOppositeY, oscale, spriteScale);

		worms.place(backgroundOx, backgroundOy, oscale, spriteScale);
	}

	@Override
	protected void renderScene() {
		Batch batch = MainGame.batch;
		Gdx.gl20.glDisable(GL20.GL_DEPTH_TEST);
		// The opaque background is drawn with blending off, and blending is turned back on for the
		// translucent layers.
		batch.disableBlending();
		batch.begin();

		backgroundSprite.draw(batch);

		batch.enableBlending();

		// The loops run from the last index down, so lower indices end up drawn on top.
		for(int i = staticJellies.length; i-- > 0;)
			staticJellies[i].draw(batch);

		worms.draw(batch);

		// Each dynamic jelly draws its branch, then its body and light; the fish school is slotted
		// in at the jelly whose num equals fishes.depth, before or after that body.
		for(int i = dynamicJellies.length; i-- > 0;) {
			DynamicJelly j = dynamicJellies[i];
			j.drawBranch(batch);
			if(fishes.betweenJellyAndBranch && fishes.depth == j.num)
				fishes.draw(batch);
			j.draw(batch);
			if(!fishes.betweenJellyAndBranch && fishes.depth == j.num)
				fishes.draw(batch);
		}

		treeStars.draw(batch);

		batch.end();
	}

	@Override
	public void renderOverlay() {
		Batch batch = MainGame.batch;
		Gdx.gl20.glDisable(GL20.GL_DEPTH_TEST);
		batch.enableBlending();
		batch.begin();

		// The leaves get their own pass, drawn over the whole scene.
		leafRight.draw(batch);
		leafLeft.draw(batch);

		batch.end();
	}

	@Override
	protected void renderForeground() {}

	@Override
	public void update(float delta) {
		super.update(delta);

		for(int i = staticJellies.length; i-- > 0;)
			staticJellies[i].update(delta);

		for(int i = dynamicJellies.length; i-- > 0;)
			dynamicJellies[i].update(delta);

		treeStars.update(delta);

		leafRight.update(delta);
		leafLeft.update(delta);

		fishes.update(delta);

		worms.update(delta);
	}
}
