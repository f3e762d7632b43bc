/*
 * Shows optional chapter slides, then the logo, then a publisher image, while two loading phases
 * run behind them, and then switches to the next scene. The constructor collects numbered slide
 * images for the chapter and blocks until tryLoad succeeds. initializeComponents places the
 * images, and update runs a numbered state machine. Each transition goes through animateSlide,
 * whose completion callback moves the state forward. Each loading phase must both finish and last
 * at least splashDuration before the next step begins.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Scaling;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.node.Element;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.TiledPanel;
import com.pelsatix.core.MainGame;

/**
 * SplashScene with animated slides
 */
public final class SplashScene extends UIScene {
	private ImageWidget logoImage;
	private ImageWidget publisherImage;
	/**
	 * Used as the length in seconds of each half of a transition, the shrink-out and the grow-in.
	 */
	public float slideDistance = 0.75f;
	public float splashDuration = 2;

	private Array<ImageWidget> slides = new Array<ImageWidget>();
	private GameScreen nextScene;
	final SplashLoader loader;
	/**
	 * Phase of the update state machine, from 0 to 6; changed both by update and by animation
	 * callbacks.
	 */
	int state;
  private ScreenSupplier nextSceneFactory;
  private Element loadState;
  Element secondaryLoadState;
  /**
   * System.nanoTime value that the current phase must pass before it may end.
   */
  long deadline;
  private final TextureAtlasAsset atlas;

  public SplashScene(final SplashLoader loader, final ScreenSupplier nextScene, final String loadChapterId) {
		super();
		this.loader = loader;
    this.nextSceneFactory = nextScene;

		final String skinPrefix = "splash";
    atlas = getTextureAtlas("images/" + skinPrefix + ".txt");

		MainGame.transition.reset();

		if (loadChapterId != null && !loadChapterId.isEmpty()) {
			// Reads splash_1, splash_2 and so on, trying png before jpg for each index. The first
			// index with neither file ends the loop, so the numbers must run without gaps.
			for (int i=1; ; ++i) {
				Texture txt;
				try {
					txt = new Texture(Gdx.files.local(loadChapterId + "/splash_" + i + ".png"));
				} catch (GdxRuntimeException ignored) {
					try {
						txt = new Texture(Gdx.files.local(loadChapterId + "/splash_" + i + ".jpg"));
					} catch (GdxRuntimeException ex) {
						break;
					}
				}

				txt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				// Registered so the scene disposes the texture together with its other resources.
				addDisposable(txt);

				ImageWidget img = new ImageWidget(new com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion(txt, 0, 0, txt.getWidth(), txt.getHeight()));
        img.icon.scaling = Scaling.fill;
        // Only the first slide starts visible; animateSlide reveals the later ones.
        img.setVisible(i == 1);
				slides.add(img);
			}
		}

		// splash-scene must be loaded ^_^
    while (!tryLoad()) {
			// Polled on every pass while tryLoad keeps failing; the constructor returns only once
			// tryLoad succeeds.
			MainGame.assets.isLoading();
		}
	}

	@Override public void initializeComponents() {
		super.initializeComponents();

    TiledPanel background = new TiledPanel(atlas.findRegion("background"));
    background.icon.scaling = Scaling.stretch;
    screen.addItems(background.layout.size(0).margin(0));

		logoImage = new ImageWidget(atlas.findRegion("logo"));
    logoImage.icon.scaling = Scaling.fit;
		publisherImage = new ImageWidget(atlas.findRegion("publisher"));
    publisherImage.icon.scaling = Scaling.fit;
		publisherImage.setVisible(false);

		// When slides exist, the logo starts hidden and is revealed after the last slide.
		if (slides.size > 0) {
			logoImage.setVisible(false);
			for (ImageWidget slide : slides) {
				screen.addItems(slide.layout.cellCount(16).size(0).margin(0));
			}
		}

		screen.addItems(
        logoImage.layout.cellCount(16).sizeTo(7, 0).margin(0),
        publisherImage.layout.cellCount(16).sizeTo(9, 0).margin(0)
    );
	}

	@Override protected void onBack() {
		// intentionally empty
	}

	@Override public void update(final float delta) {
		super.update(delta);

		switch (state) {
			case 0:
				// Only advanceSlides moves the state out of 1, raising it to 2 once no slides
				// remain. With no slides, this happens inside this same call.
				++state;
				advanceSlides();
				break;
			case 1:
				// bootstrapping slides.. see advanceSlides()
				break;
			case 2:
        ++state;
        // Makes loading last at least splashDuration seconds; with the default of 2, the deadline
        // is 2,000,000,000 ns ahead.
        deadline = System.nanoTime() + (long)(splashDuration * 1000000000L);
        loadState = loader.requireUnderSplashScreen();
        nextScene = nextSceneFactory.getScreen();
        break;
			case 3:
				// Needs both the deadline to have passed and loadState to be active. The callback
				// starts the second phase and moves the state from 4 to 5 once the publisher image
				// has fully appeared.
				if (System.nanoTime() > deadline && loadState.isActive()) {
					++state;
					animateSlide(0, logoImage, publisherImage, new Runnable() {
            @Override public void run() {
              deadline = System.nanoTime() + (long)(splashDuration * 1000000000L);
              secondaryLoadState = loader.initUnderSplashScreen();
              ++state;
            }
          });
				}
				break;
			case 4:
				// calm down.. wait for animation to complete
				break;
			case 5:
				if (System.nanoTime() > deadline && secondaryLoadState.isActive()) {
          MainGame.replaceScreen(nextScene);
          ++state;
				}
				break;
			case 6:
				break;
			default: throw new RuntimeException("Wrong splashScreen FSI state: "+ state);
		}
	}

	/**
	 * Removes the front slide and animates it into the next slide, or into the logo if it was the
	 * last; the callback then repeats the step. With two slides: slide 1 goes to slide 2, slide 2
	 * goes to the logo, and then the empty list raises the state to 2.
	 */
	final void advanceSlides() {
		if (slides.size == 0) {
			++state;
		} else {
			animateSlide(splashDuration, slides.removeIndex(0), slides.size>0 ? slides.get(0) : logoImage, new Runnable() {
        @Override public void run() { advanceSlides(); }
      });
		}
	}

	/**
	 * from waits for delay, shrinks and fades over slideDistance, and is then removed. to waits
	 * delay + slideDistance, so it starts just as from ends; it jumps to scale 2 and alpha 0,
	 * appears, and settles at scale 1 and full alpha over slideDistance before callback runs. With
	 * delay 2 and slideDistance 0.75, the whole transition takes 3.5 s.
	 */
	private void animateSlide(float delay, ImageWidget from, ImageWidget to, Runnable callback) {
		from.addAction(
				Actions.sequence(
						Actions.delay(delay),
						Actions.parallel(
                Actions.scaleTo(0f, 0f, slideDistance, Interpolation.sineIn),
                Actions.fadeOut(slideDistance, Interpolation.sineIn)
						),
						Actions.removeActor()
				)
		);

		to.addAction(
				Actions.sequence(
						Actions.delay(slideDistance + delay),
						Actions.scaleTo(2f, 2f),
						Actions.alpha(0f),
						Actions.show(),
						Actions.parallel(
                Actions.scaleTo(1f, 1f, slideDistance, Interpolation.sineOut),
                Actions.alpha(1f, slideDistance, Interpolation.sineOut)
						),
						Actions.run(callback)
				)
		);
	}
}
