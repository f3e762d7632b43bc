package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.audio.MusicController;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.LayoutBuilder;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.themes.AbstractWaterTheme;
import com.pelsatix.ttj.buttons.AudioToggleButton;

/**
 * Screen that displays scrolling credits text
 */
public class CreditsScene extends UIScene {

	/**
	 * The scroll speed
	 */
	public float scrollSpeed = 0.5f;
	/**
	 * True until the credits have scrolled through once; while true, the lines are not wrapped around
	 */
	public boolean looping = true;
	/**
	 * The spacing at the end
	 */
	public float endSpacing = 5f;
	/**
	 * Field initializers run before the constructor body, so these exist before the theme is
	 * attached.
	 */
	protected MusicController background = new MusicController(this, MainGame.music);
	protected TextureAtlasAsset menuAtlas = getTextureAtlas("images/main_menu.txt");
	protected transient CreditsItem[] lines;
	protected transient float scrollOffset;
	protected transient float totalHeight;
	protected transient int lineCount;
	protected transient float scale;
	protected transient int viewWidth;
	protected transient int viewHeight;
	protected final transient AbstractWaterTheme theme;

	public CreditsScene(AbstractWaterTheme theme) {
		this.theme = theme;
		theme.load(this);
		theme.isWaterAlwaysOn = true;
	}

	/**
	 * The asset at this path must be an AbstractWaterTheme or the cast fails.
	 */
	public static ScreenSupplier factory() {
		return new ScreenSupplier() {

			@Override
			public GameScreen getScreen() {
				return new CreditsScene((AbstractWaterTheme) MainGame.assets.loadJson("themes/ocean/theme.json"));
			}
		};
	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();

		IconLabel back = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
		back.setTooltip(MainGame.localizer.get("tooltip_back"));
		back.listener = new Hideable() {

			@Override
			public void onClick() {
				onBack();
			}
		};

		IconLabel menu = new IconLabel(MainGame.uiAtlas.findRegion("btn_home"));
		menu.listener = new Hideable() {

			@Override
			public void onClick() {
				onBack();
			}
		};

		ScaledBatchGroup bottomBar = new ScaledBatchGroup();
		AudioToggleButton audio = new AudioToggleButton();
		bottomBar.addItems(new LayoutBuilder[] {
			audio.layout.cellCount(32),
			back.layout.cellCount(24),});
		screen.addItem(bottomBar.layout.margin(MainGame.splashScreen.padding));

		//configure scrolling items
		String[] textLines = MainGame.localizer.get("about").trim().split("\n");

		// Text lines plus title, leading spacer and end spacer. For example, 10 text lines give 13
		// items.
		this.lineCount = textLines.length + 3;
		this.lines = new CreditsItem[lineCount];
		this.lines[0] = new CreditsImage(this, menuAtlas.findRegion("title"), 8f);
		this.lines[1] = new CreditsSpacer(this, 1f);
		for (int i = 0, o = 2; i < textLines.length; i++, o++) {
			this.lines[o] = new CreditsText(this, textLines[i]);
		}
		this.lines[lineCount - 1] = new CreditsSpacer(this, endSpacing);

		//listen for theme click events
		backgroundEventListener.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				dispatchTouch(x, y);
				// Returning true is what makes scene2d deliver touchDragged for this touch.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				dispatchTouch(x, y);
			}
		});
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		//update the state of the scroller
		scrollOffset += delta * scrollSpeed;
		// A loop rather than an if, so a large delta wraps more than once. totalHeight must be
		// positive here; resize() computes it.
		while (scrollOffset >= totalHeight) {
			scrollOffset -= totalHeight;
			looping = false;
		}
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);

		this.viewWidth = width;
		this.viewHeight = height;
		this.scale = MainGame.splashScreen.scale;

		//layout scrolling items
		int i = this.lineCount;
		this.totalHeight = 0;
		while (i > 0) {
			final CreditsItem line = this.lines[--i];
			line.layout();
			this.totalHeight += line.getHeight();
		}
	}

	@Override
	public void render() {
		clear();
		theme.render();
		
		//render theme before drawing over lines
		theme.renderOverlay();
		drawLines();
		
		stage.draw();
	}

	protected void drawLines() {
		final com.badlogic.gdx.graphics.g2d.Batch batch = MainGame.batch;
		batch.begin();
		//find the top line
		float sum = 0;
		int i = 0;
		while (true) {
			CreditsItem line = this.lines[i];
			sum += line.getHeight();
			if (sum >= scrollOffset) {
				//top line found
				break;
			}
			i++;
			if (i >= this.lineCount) {
				//shift back to the beginning (loop back around)
				i = 0;
			}
		}

		//displace the top line to align with the scroll offset
		float y = (scrollOffset - sum) * scale;

		//draw the top line and each line below it
		while (y < viewHeight) {
			final CreditsItem line = this.lines[i];
			line.draw(batch, y);
			y += line.getHeight() * scale;
			// Each following line has a lower index and a larger y.
			i--;

			//check if at the top
			if (i < 0) {
				//shift back to the bottom (loop back around)
				i = lineCount - 1;

				// Until the first full pass ends, drawing stops after lines[0] instead of
				// repeating the list.
				if (looping) {
					//no loop back around
					break;
				}
			}
		}
		batch.end();
	}

	protected void dispatchTouch(float x, float y) {
		theme.tapWaterLocal(x, y);
	}

	@Override
	protected void onBack() {
		MainGame.replaceScreen(MainMenuScene.defaultFactory());
	}
}
