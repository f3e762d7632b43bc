/*
 * Championship mode: after a difficulty is picked, five random levels from that difficulty's
 * generated pack are played back to back after a countdown, with play time summed over all of
 * them. Each completion adds its blocks and starts the next level; after the fifth, the time is
 * submitted as a score and the win panel shows the returned time. Closing the panel credits the
 * user, shows achievements and then returns to the main menu. Ads are off, with NoAd and false
 * passed to the base.
 */
package com.pelsatix.ttj.play;

import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.ads.NoAd;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.LevelSource;
import com.pelsatix.ttj.board.LevelPack;
import com.pelsatix.ttj.play.ui.ActionCallback;
import com.pelsatix.ttj.play.ui.CountdownPanel;
import com.pelsatix.ttj.play.ui.HardnessListener;
import com.pelsatix.ttj.play.ui.HardnessPanel;
import com.pelsatix.ttj.play.ui.WinPanel;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.themes.ThemeView;

import java.util.Locale;

public class ChampionshipLevelScene extends ALevelScene implements HardnessListener {
	protected final transient WinPanel winPanel;
	protected final transient CountdownPanel countdownPanel;
	protected final transient HardnessPanel hardnessPanel;

	/**
	 * Five levels per run; levels holds them in the order they are played.
	 */
	protected final transient int levelCount = 5;
	protected final transient LevelSource[] levels = new LevelSource[levelCount];
	protected transient int levelIndex, collectedBlocks, difficulty;
	protected transient String resultTime;

	public ChampionshipLevelScene(ThemeView theme, ScreenSupplier returnTarget) {
		super(theme, returnTarget, false, new NoAd());
		hardnessPanel = new HardnessPanel(this);
		countdownPanel = new CountdownPanel(this);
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

		uiGroup.addNode(countdownPanel);
		countdownPanel.onFinished = new ActionCallback() {
			@Override
			public void invoke() {
				advanceChampionship();
			}
		};
		screen.addNode(winPanel);
		winPanel.closeCallback = new Hideable() {
			@Override
			public void onClick() {
				completeChampionship();
			}
		};
		returnToSelection();
	}

	@Override
	public void onSelect(int difficulty) {
		this.difficulty = difficulty;
		LevelPack canned = new LevelPack("generated", "pack_" + difficulty);
		for (int i = levelCount; i-- > 0;)
			levels[i] = canned.randomLevel();
		// -1 so the first advanceChampionship, called when the countdown finishes, starts level 0.
		levelIndex = -1;
		collectedBlocks = 0;
		// The timer restarts per run, not per level, so the score covers all five levels.
		elapsedTime = 0.0f;
		countdownPanel.setActive(true);
		state = LevelState.countdown;
	}

	@Override
	protected void resetLevel() {
		super.resetLevel();
		countdownPanel.setActive(false);
	}

	@Override
	protected void onLevelReset() {

	}

	@Override
	protected void onLevelCompleted() {
		MainGame.loader.track("Level", "Championship", Integer.toString(difficulty + 1));
		// Adds stepCount() minus one per level, e.g. 8 steps adds 7 blocks.
		collectedBlocks += levelSession.stepCount() - 1;
		advanceChampionship();
	}

	protected void advanceChampionship() {
		levelIndex++;
		if (levelIndex < levelCount) {
			MainGame.soundBank.play("championship");
			super.startLevel(levels[levelIndex], MainGame.localizer.format("championship_level_count", levelIndex + 1, levelCount));
		} else {
			MainGame.loader.track("Championship", "Finished", Integer.toString(difficulty + 1));
			// submitScore returns the time text that the win panel shows and onResult passes to
			// the main menu.
			resultTime = MainGame.leaderboards.submitScore(difficulty, elapsedTime);
			winPanel.show(MainGame.localizer.format("win_sign_time", resultTime), collectedBlocks);
			state = LevelState.championshipFinished;
		}
	}

	protected void completeChampionship() {
		MainGame.user.addGold(collectedBlocks);
		MainGame.user.gatheredBlocks += collectedBlocks;
		MainGame.user.finishedLevels += levelCount;
		MainGame.user.playedChampionships++;
		collectedBlocks = 0;
		state = LevelState.unreadAchievementsShow;
		MainGame.achievements.show(this, this);
	}

	@Override
	public void onResult() {
		MainGame.replaceScreen(MainMenuScene.createFactory(difficulty, resultTime));
	}

	@Override
	public void update(float delta) {
		// Locale.US keeps a dot as the decimal sign, e.g. 12.34 seconds shows as "12.3".
		if (state == LevelState.play) {
			gameplay.timerGroup.setVisible(true);
			gameplay.timerIcon.label.text = String.format(Locale.US, "%.1f", elapsedTime);
		} else {
			gameplay.timerGroup.setVisible(false);
		}
		super.update(delta);
	}

	@Override
	protected void returnToSelection() {
		// The panel is expanded before the base clears the level, while theme.hasLevel still
		// reports the old one.
		hardnessPanel.setExpanded(true, theme.hasLevel());
		super.returnToSelection();
	}

}
