/*
 * Story mode: plays one chapter's levels in order, starting from a given index. A level starts
 * only when its index is in range and the level is unlocked; otherwise the level panel opens for a
 * choice. Completing a level shows a reward that the level computes from the blocks collected, and
 * closing the panel credits it and shows achievements. The scene then moves on to the next level,
 * the next chapter's first level, or the main menu.
 */
package com.pelsatix.ttj.play;

import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.play.ui.LevelListener;
import com.pelsatix.ttj.play.ui.LevelPanel;
import com.pelsatix.ttj.play.ui.Tips;
import com.pelsatix.ttj.play.ui.WinPanel;
import com.pelsatix.ttj.structure.Chapter;
import com.pelsatix.ttj.structure.Level;
import com.pelsatix.ttj.themes.ThemeView;

public class StoryLevelScene extends ALevelScene implements LevelListener {
	protected final transient LevelPanel levelPanel;
	protected final transient WinPanel winPanel;
	protected final transient Tips tips;
	protected transient int levelIndex, collectedBlocks, reward;
	protected final transient Chapter chapter;

	public StoryLevelScene(int level, Chapter pack, ThemeView theme, ScreenSupplier returnTarget) {
		super(theme, returnTarget, true, MainGame.advertisement);
		chapter = pack;
		levelIndex = level;
		levelPanel = new LevelPanel(this, chapter);
		winPanel = new WinPanel(this);
		tips = new Tips(this);
	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();
		uiGroup.addNode(levelPanel);
		levelPanel.backButton.listener = new Hideable() {
			@Override
			public void onClick() {
				returnToLauncher();
			}
		};
		levelPanel.listener = this;
		screen.addNode(winPanel);
		winPanel.closeCallback = new Hideable() {
			@Override
			public void onClick() {
				completeStoryLevel();
			}
		};
		uiGroup.addNode(tips);
		startStoryLevel();
	}

	@Override
	public void onSelect(int level) {
		levelIndex = level;
		startStoryLevel();
	}

	@Override
	protected void onLevelReset() {
		winPanel.dismiss();
	}

	@Override
	protected void onLevelCompleted() {
		MainGame.loader.track("Level", "Story", chapter.stateKey);
		// Blocks are steps minus one; the level's getDeficit turns that count into the reward.
		collectedBlocks = levelSession.stepCount() - 1;
		reward = chapter.levels[levelIndex].getDeficit(collectedBlocks);
		winPanel.show(null, reward);
	}

	protected void completeStoryLevel() {
		MainGame.user.addGold(reward);
		MainGame.user.gatheredBlocks += collectedBlocks;
		// finishedLevels grows only when recordScore returns true.
		if (chapter.levels[levelIndex].recordScore(collectedBlocks)) {
			MainGame.user.finishedLevels++;
		}
		collectedBlocks = 0;
		reward = 0;
		state = LevelState.unreadAchievementsShow;
		MainGame.achievements.show(this, this);
	}

	@Override
	public void onResult() {
		// Called after achievements; runs past the chapter end into the next chapter's scene, or
		// the main menu when getNext returns null.
		levelIndex++;
		if (levelIndex < chapter.levels.length) {
			startStoryLevel();
		} else {
			Chapter next = chapter.getNext();
			if (next != null)
				MainGame.replaceScreen(next.createScene(0));
			else {
				goToMainMenu();
			}
		}
	}

	protected void startStoryLevel() {
		if (levelIndex >= 0 && levelIndex < chapter.levels.length && chapter.levels[levelIndex].isUnlocked()) {
			MainGame.user.lastPlayedChapterUID = chapter.stateKey;
			MainGame.user.lastPlayedLevel = levelIndex;
			Level succ = chapter.levels[levelIndex];
			tips.addTips(succ.getTips());
			// The title uses the level's own 1-based index, e.g. index 0 gives the chapter name
			// followed by ": 1".
			super.startLevel(succ.createBoardModel(), String.format("%s: %d", chapter.getName(), succ.index + 1));
		} else {
			returnToSelection();
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Tips show only during play and while the win panel is hidden.
		tips.setShown(state == LevelState.play && !winPanel.isShown());
	}

	@Override
	protected void returnToSelection() {
		levelPanel.setExpanded(true, theme.hasLevel());
		super.returnToSelection();
	}
}
