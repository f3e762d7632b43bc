/*
 * Shows a season's chapters as a horizontal carousel of buttons centred on the selected chapter,
 * with a bottom bar holding an unlock-all button and a back button. Swipes, taps and keys only
 * record a pending action. Each update applies that action once any running scroll has finished,
 * either moving the selection by one chapter or opening the chapter (or the purchase dialog when
 * it is locked). render then places every button from an eased fractional index, scaling, tilting
 * and hiding each one by its distance from the centre.
 */
package com.pelsatix.ttj.scenes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.SwipeDetector;
import com.pelsatix.engine.SwipeListener;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.LayoutBuilder;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TiledPanel;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.structure.Chapter;
import com.pelsatix.ttj.structure.Season;

/**
 * Scene for browsing and selecting the chapters of a season
 */
public class ChapterSelectionScene extends UIScene implements SwipeListener {

	/**
	 * Holds NEXT, PREV or SELECT until applyPendingAction handles it and resets it to -1; the
	 * initial 0 matches no case and is simply cleared.
	 */
	protected transient int pendingAction;

	protected transient Chapter selectedChapter;

	/**
	 * Chapter index the carousel animates away from while scrollProgress is below 1.
	 */
	protected transient int previousChapterIndex;

	/**
	 * Runs from 0 to 1 during a scroll; 1 means idle, and pending actions are applied only at 1.
	 */
	protected transient float scrollProgress = 1;
	/**
	 * Length of the current scroll in delta units, 0.5 per chapter moved.
	 */
	protected transient float scrollDistance;

	protected transient Season season;

	protected final transient TextureAtlasAsset thumbnails;
	protected transient TextureAtlas.AtlasRegion lockIcon;

	protected transient ScaledBatchGroup chapterList;

	public static ScreenSupplier chapterSceneFactory(final Season season, final String thumbsPath) {
		return new ScreenSupplier() {
			@Override
			public GameScreen getScreen() {
				return new ChapterSelectionScene(season, thumbsPath);
			}
		};
	}

	public ChapterSelectionScene(Season season, String thumbsPath) {
		this.season = season;
		thumbnails = getTextureAtlas(thumbsPath);
	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();
		
		this.lockIcon = MainGame.uiAtlas.findRegion("chapter_lock");
		chapterList = new ScaledBatchGroup();

		// With no chapters selectedChapter stays null, so update never applies actions and render
		// centres on index 0.
		if (season.chapters.length > 0) {
			//configure the list
			selectedChapter = season.chapters[0];
			final String lastSelectedChapterUID = MainGame.user.lastSelectedChapterUID;
			for (Chapter chapter : season.chapters) {
				// Every chapter gets a button; if several stateKeys match, the last match wins.
				if (chapter.stateKey.equals(lastSelectedChapterUID)) {
					selectedChapter = chapter;
				}
				final ChapterButton chapterBtn = new ChapterButton(this, chapter);
				chapterList.addActor(chapterBtn);
			}
		}

		//configure the navigation
		IconLabel back = new IconLabel(MainGame.uiAtlas.findRegion("btn_back"));
		back.setTooltip(MainGame.localizer.get("tooltip_back"));
		back.listener = new Hideable() {

			@Override
			public void onClick() {
				onBack();
			}
		};

		IconLabel unlockAll = new IconLabel(MainGame.localizer.get("unlock_all_chapters"), MainGame.uiAtlas.findRegion("btn_5x1"));
		unlockAll.listener = new Hideable() {

			@Override
			public void onClick() {
				MainGame.shop.unlockChaptersItem.showPurchaseDialog(ChapterSelectionScene.this, null);
			}
		};
		
		// Disabled when everything is already unlocked or no shop exists, which also keeps the
		// click handler from dereferencing a null shop.
		if (MainGame.user.isUnlockAllChapters() || MainGame.shop == null) {
			unlockAll.enabled = false;
		}
		
		//configure the buttons
		ScaledBatchGroup bottomBar = new ScaledBatchGroup();
		bottomBar.addItems(new LayoutBuilder[] {
			chapterList.layout.cellCount(4).sizeTo(0, -0.5f),
			unlockAll.layout.cellCount(32).sizeTo(6, 1),
			back.layout.cellCount(24),
		});

		screen.addItems(new LayoutBuilder[] { new TiledPanel(MainGame.backgroundAtlas.findRegion("background")).layout, bottomBar.layout.margin(MainGame.splashScreen.padding) });

		// Touches on the background go through the swipe detector to onSwipe, onTap and
		// onLongPress.
		backgroundEventListener.addListener(new SwipeDetector(this));
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		for (Actor child : this.chapterList.getChildren()) {
			if (child instanceof ChapterButton) {
				final ChapterButton chapterBtn = (ChapterButton) child;
				// Buttons are laid out to half the screen width, matching the half-width spacing
				// render uses between neighbours.
				chapterBtn.layout(width * 0.5f);
			}
		}
	}

	@Override
	protected void onMenu() {
		MainGame.replaceScreen(MainMenuScene.defaultFactory());
	}

	@Override
	protected void onBack() {
		MainGame.replaceScreen(MainMenuScene.defaultFactory());
	}

	@Override
	public void onSwipe(int action) {
		switch (action) {
			case 1:
				setPendingAction(NEXT);
				break;
			case 2:
				setPendingAction(PREV);
				break;
		}
	}

	@Override
	public void onTap(float x, float y) {
		// Walks up from the hit actor to the enclosing ChapterButton. Only the selected button and
		// its direct neighbours react: with chapter 3 selected, tapping chapter 4 gives a
		// difference of 1 and queues NEXT; a button two away matches no case and the walk
		// continues upward.
		Actor hit = stage.hit(x, y, false);
		while (hit != null) {
			if (hit instanceof ChapterButton) {
				switch (((ChapterButton) hit).chapter.index - selectedChapter.index) {
					case -1:
						setPendingAction(PREV);
						return;
					case 0:
						setPendingAction(SELECT);
						return;
					case 1:
						setPendingAction(NEXT);
						return;
				}
			}
			hit = hit.getParent();
		}
	}

	@Override
	public void onLongPress(float x, float y) {
	}

	@Override
	public boolean handleKey(int keyCode) {
		// Keys the base scene consumes take precedence over carousel navigation.
		if (super.handleKey(keyCode)) {
			return true;
		}
		switch (keyCode) {
			case 21: // left
				setPendingAction(PREV);
				return true;
			case 22: // right
				setPendingAction(NEXT);
				return true;
			case 62: // space
			case 66: // enter
				setPendingAction(SELECT);
				return true;
		}
		return false;
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		if (selectedChapter != null) {
			applyPendingAction();
			// One step sets scrollDistance to 0.5, so at delta 1/60 progress grows by 1/30 per
			// frame and the scroll takes 30 frames.
			scrollProgress = Math.min(1, scrollProgress + delta / scrollDistance);
		}
	}

	private void selectChapterByOffset(int offset) {
		final int nextChapterIndex = selectedChapter.index + offset;
		// Offsets that leave the chapter range are ignored, so there is no wrap-around and the
		// scroll state is left untouched.
		if (nextChapterIndex >= 0 && nextChapterIndex < this.season.chapters.length) {
			previousChapterIndex = selectedChapter.index;
			selectedChapter = this.season.chapters[nextChapterIndex];
			scrollDistance = 0.5f * Math.abs(selectedChapter.index - previousChapterIndex);
			// With offsets of ±1 the distance is always 0.5, so a scroll always starts here.
			scrollProgress = scrollDistance > 0 ? 0 : 1;
		}
	}

	protected void setPendingAction(int action) {
		pendingAction = action;
	}

	protected void applyPendingAction() {
		// An action arriving mid-scroll waits until the scroll ends; a newer action overwrites an
		// older one that has not been applied yet.
		if (pendingAction != -1 && !(scrollProgress < 1)) {
			switch (pendingAction) {
				case NEXT:
					selectChapterByOffset(1);
					break;
				case PREV:
					selectChapterByOffset(-1);
					break;
				case SELECT:
					if (selectedChapter.isUnlocked()) {
						MainGame.soundBank.play("button");
						// Remembered before leaving so that the next visit starts on this chapter.
						MainGame.user.lastSelectedChapterUID = selectedChapter.stateKey;
						MainGame.replaceScreen(selectedChapter.createScene(-1));
					} else if (MainGame.shop != null) {
						MainGame.soundBank.play("button");
						MainGame.shop.unlockChaptersItem.showPurchaseDialog(this, null);
					}
					break;
			}
			// Cleared even when a locked chapter with no shop leaves SELECT with nothing to do.
			pendingAction = -1;
		}
	}

	@Override
	public void render() {
		// Fractional chapter index at the centre of the list; 0 when the season has no chapters.
		float progress = selectedChapter == null ? 0 : selectedChapter.index;
		if (scrollProgress < 1) {
			// Eased with (1 − cos πt)/2: moving from 2 to 3 gives about 2.15 at t = 0.25 and 2.5
			// at t = 0.5.
			float previousProgress = previousChapterIndex;
			// eased interpolation between the previous and the selected chapter
			progress = (progress - previousProgress) * (0.5f - MathUtils.cos(3.1415927f * scrollProgress) * 0.5f) + previousProgress;
		}
		float width = this.chapterList.getWidth();
		float height = this.chapterList.getHeight();
		for (Actor child : this.chapterList.getChildren()) {
			if (child instanceof ChapterButton) {
				final ChapterButton chapterBtn = (ChapterButton) child;
				final float delta = chapterBtn.chapter.index - progress;
				final float alpha = Math.abs(delta);
				// At rest only the selected chapter and its two neighbours stay visible.
				if (alpha > 1.5f) {
					chapterBtn.setVisible(false);
				} else {
					chapterBtn.setVisible(true);
					// At delta 1 a button is half size, tilted −22.5 degrees and centred on the
					// right edge; at delta 0 it is full size and centred, and at −1 it is centred
					// on the left edge.
					chapterBtn.setScale(1 - 0.5f * alpha);
					chapterBtn.setRotation(-45 * 0.5f * delta);
					chapterBtn.setX((delta + 1) * (width * 0.5f) - chapterBtn.getWidth() * 0.5f);
					chapterBtn.setY((height - chapterBtn.getHeight()) * 0.5f);
				}
			}
		}
		// The stage is drawn after the transforms are set, so buttons appear in this frame's
		// positions.
		super.render();
	}
	/**
	 * Values stored in pendingAction; -1 means no action is pending.
	 */
	protected static final int NEXT = 1;
	protected static final int PREV = 2;
	protected static final int SELECT = 3;
}
