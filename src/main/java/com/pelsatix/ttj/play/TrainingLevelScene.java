/*
 * Training mode: after a difficulty is chosen, random levels from that difficulty's generated pack
 * are played one after another with no end. Each completion rewards the blocks collected, steps
 * minus one, as gold. Closing the win panel credits it, shows achievements and then starts another
 * random level from the same pack.
 */
package com.pelsatix.ttj.play;

import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.LevelPack;
import com.pelsatix.ttj.play.ui.HardnessListener;
import com.pelsatix.ttj.play.ui.HardnessPanel;
import com.pelsatix.ttj.play.ui.WinPanel;
import com.pelsatix.ttj.themes.ThemeView;

public class TrainingLevelScene extends ALevelScene implements HardnessListener {
	protected final transient WinPanel winPanel;
	protected final transient HardnessPanel hardnessPanel;
	protected transient int collectedBlocks, difficulty;
	/**
	 * Set by onSelect, which must run before startTrainingLevel.
	 */
	protected transient LevelPack levelPack;

	public TrainingLevelScene(ThemeView theme, ScreenSupplier returnTarget) {
		super(theme, returnTarget, true, MainGame.advertisement);
		hardnessPanel = new HardnessPanel(this);
		winPanel = new WinPanel(this);
	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();
		uiGroup.addNode(hardnessPanel);
		hardnessPanel.backButton.listener = new Hideable() {
			@Override
			public void onClick() {
				returnToLauncher();
			}
		};
		hardnessPanel.listener = this;
		screen.addNode(winPanel);
		winPanel.closeCallback = new Hideable() {
			@Override
			public void onClick() {
				completeTrainingLevel();
			}
		};
		returnToSelection();
	}

	@Override
	public void onSelect(int difficultyLevel) {
		difficulty = difficultyLevel;
		levelPack = new LevelPack("generated", "pack_" + difficultyLevel);
		startTrainingLevel();
	}

	@Override
	protected void onLevelCompleted() {
		MainGame.loader.track("Level", "Training", Integer.toString(difficulty + 1));
		collectedBlocks = levelSession.stepCount() - 1;
		winPanel.show(null, collectedBlocks);
	}

	protected void completeTrainingLevel() {
		MainGame.user.addGold(collectedBlocks);
		MainGame.user.gatheredBlocks += collectedBlocks;
		MainGame.user.finishedLevels++;
		collectedBlocks = 0;
		state = LevelState.unreadAchievementsShow;
		MainGame.achievements.show(this, this);
	}

	@Override
	public void onResult() {
		startTrainingLevel();
	}

	protected void startTrainingLevel() {
		// A null title leaves the info bar blank.
		super.startLevel(levelPack.randomLevel(), null);
	}

	@Override
	protected void onLevelReset() {
		winPanel.dismiss();
	}

	@Override
	protected void returnToSelection() {
		// The panel is expanded before the base clears the level, while theme.hasLevel still
		// reports the old one.
		hardnessPanel.setExpanded(true, theme.hasLevel());
		super.returnToSelection();
	}
}
