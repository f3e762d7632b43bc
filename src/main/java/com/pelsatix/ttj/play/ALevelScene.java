/*
 * Shared base for the game's level scenes: it owns one board, a theme view that draws it and the
 * HUD, and moves them through a LevelState machine advanced in update. Starting a level stores the
 * level and waits for the theme to release the old one. It then offers a full-screen ad, and only
 * in the ad result loads the board and hands it to the theme. Keys, swipes, taps and buttons are
 * reduced to integer commands that are stored only during play and run one per frame once the
 * theme is active. Board outcomes come back through resetLevelState as pending events that a later
 * frame turns into completion or the no-moves panel.
 */
package com.pelsatix.ttj.play;

import com.badlogic.gdx.math.Vector2;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.SwipeDetector;
import com.pelsatix.engine.SwipeListener;
import com.pelsatix.engine.scene.Callback;
import com.pelsatix.engine.ads.AdResult;
import com.pelsatix.engine.ads.AdResultListener;
import com.pelsatix.engine.ads.Advertisement;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.node.Node;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.Board;
import com.pelsatix.ttj.board.Cancellable;
import com.pelsatix.ttj.board.GameBoard;
import com.pelsatix.ttj.board.LevelSource;
import com.pelsatix.ttj.play.ui.GameMenu;
import com.pelsatix.ttj.play.ui.LoseNoMovesPanel;
import com.pelsatix.ttj.play.ui.MessagePanel;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.themes.ThemeView;

public abstract class ALevelScene extends UIScene implements Callback, AdResultListener, SwipeListener, Cancellable {
	protected final transient ScreenSupplier launcher;

	protected final transient boolean adsEnabled;

	private final transient Advertisement adController;

	protected transient ScaledBatchGroup uiGroup;
	protected transient GameMenu gameplay;
	protected transient LoseNoMovesPanel noMovesPanel;
	protected transient MessagePanel infoBar;

	protected final transient Board levelSession;
	protected transient LevelState state;

	private transient LevelSource pendingLevel;
	private transient String levelTitle;

	/**
	 * Seconds of play added up from frame timestamps and capped at 9999.9; this class only adds to
	 * it and never resets it.
	 */
	protected transient float elapsedTime = 0;
	/**
	 * System.nanoTime of the previous play frame; onResult sets it to -1 so the first play frame
	 * only records a timestamp and adds no time.
	 */
	private transient long lastFrameNanos;
	/**
	 * Command waiting for the next active play frame, or -1 for none; a newer command overwrites
	 * one not yet handled.
	 */
	private transient int queuedCommand = -1;
	/**
	 * Board state stored by resetLevelState and returned by this scene's cancelState.
	 */
	private transient int levelResult;
	/**
	 * Event for runPendingEvent: 0 is none, 1 runs onLevelCompleted and 2 shows the no-moves
	 * panel.
	 */
	private transient int pendingEvent;

	/**
	 * Given to the purchase dialogs so that, after a purchase, the undo (101) or auto-solve (104)
	 * command is queued again.
	 */
	private transient Runnable retryAction;
	private transient Runnable continueAction;
	protected final transient ThemeView theme;

	public ALevelScene(ThemeView theme, ScreenSupplier launcher, boolean enableAds, Advertisement gameAds) {
		adsEnabled = enableAds;
		this.launcher = launcher;
		adController = gameAds;
		this.theme = theme;
		// The theme is loaded before the board is created with this scene as its
		// Cancellable.
		theme.load(this);
		levelSession = new GameBoard(this);
	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();
		gameplay = new GameMenu();
		infoBar = new MessagePanel();
		noMovesPanel = new LoseNoMovesPanel(this);
		uiGroup = new ScaledBatchGroup();
		uiGroup.addNodes(gameplay, infoBar, noMovesPanel);

		screen.addItem(uiGroup.layout.margin(MainGame.splashScreen.padding));
		backgroundEventListener.addListener(new SwipeDetector(this));
		// Clicking the no-moves panel queues a restart (103).
		noMovesPanel.onClick = new Hideable() {
			@Override
			public void onClick() {
				queueCommand(103);
			}
		};
		retryAction = new Runnable() {
			@Override
			public void run() {
				queueCommand(101);
			}
		};
		continueAction = new Runnable() {
			@Override
			public void run() {
				queueCommand(104);
			}
		};

		// Runs after gameplay is created, because it wires that menu's buttons.
		bindCallbacks();
	}

	/**
	 * Puts the title stored by startLevel into the info bar; onResult and a restart call it.
	 */
	protected void refreshInfoBar(boolean jumpToStart) {
		infoBar.setText(levelTitle);
	}

	/**
	 * Clears the current level and stores the new one; the levelFinishing state makes update wait
	 * until the theme has dropped its level before the ad and the actual load in onResult.
	 */
	protected void startLevel(LevelSource level, String levelTitle) {
		resetLevel();
		pendingLevel = level;
		this.levelTitle = levelTitle;
		state = LevelState.levelFinishing;
	}

	/**
	 * Zeroing the event and result keeps anything from the previous level from firing; the
	 * subclass then clears its own state, and the panel and title are hidden.
	 */
	protected void resetLevel() {
		theme.clearLevel();
		pendingEvent = 0;
		levelResult = 0;
		onLevelReset();
		setNoMovesPanelVisible(false);
		infoBar.setText(null);
	}

	protected abstract void onLevelCompleted();

	@Override
	public void update(float delta) {
		super.update(delta);
		updateHud();
		switch (state) {
		case levelPreparing:
			// Play begins only once the theme holds the level and is active; queueCommand(-1) then
			// clears any stale command, which works because state is already play.
			if (theme.hasLevel() && theme.isActive()) {
				state = LevelState.play;
				infoBar.setText(null);
				queueCommand(-1);
			}
			break;
		case play:
			long newTime = System.nanoTime();
			if (lastFrameNanos > 0) {
				// Nanoseconds become seconds, e.g. frames 16,666,667 ns apart add about 0.0167 s.
				elapsedTime = Math.min(9999.9f, elapsedTime + (newTime - lastFrameNanos) * 0.000000001f);
			}
			lastFrameNanos = newTime;
			// While the theme is inactive, the queued command and the pending event wait for a
			// later frame.
			if (theme.isActive()) {
				handleQueuedCommand();
				runPendingEvent();
			}
			break;
		case levelFinishing:
			// The ad attempt waits until the theme no longer has a level. onResult then loads
			// the stored level.
			if (!theme.hasLevel()) {
				state = LevelState.fullScreenAd;
				adController.tryShow(1, this);
			}
			break;
		}
	}

	@Override
	public void onResult(AdResult code) {
		// Every result except notNecessaryToShow is tracked, and the level loads whatever the
		// result.
		if (code != AdResult.notNecessaryToShow) {
			MainGame.loader.track("FullscreenAd", code.toString(), "Level");
		}
		// Loads the level stored by startLevel, turns auto-solve off and reads the new board's
		// state before the theme receives the board.
		levelSession.load(pendingLevel);
		pendingLevel = null;
		levelSession.setAutoSolve(false);
		resetLevelState();
		theme.setLevel(levelSession, this);
		lastFrameNanos = -1;
		refreshInfoBar(true);
		state = LevelState.levelPreparing;
	}

	/**
	 * Recomputed every frame; during play the idea button shows icon 2 with no count while the
	 * board has a choice, otherwise the idea count with icon 1 when that text is empty, else 0.
	 * Idea is disabled while an event is pending and, without a choice, also when ads are off.
	 * Restart uses the same enabled test as undo.
	 */
	protected void updateHud() {
		if (state != LevelState.play) {
			gameplay.setVisible(false);
		} else {
			gameplay.setVisible(true);
			if (levelSession.hasChoice()) {
				gameplay.ideaButton.label.text = null;
				gameplay.ideaButton.icon.index = 2;
				gameplay.ideaButton.enabled = pendingEvent == 0;
			} else {
				gameplay.ideaButton.label.text = MainGame.user.getIdeaItemsText();
				gameplay.ideaButton.icon.index = gameplay.ideaButton.label.text.isEmpty() ? 1 : 0;
				gameplay.ideaButton.enabled = pendingEvent == 0 && adsEnabled;
			}
			gameplay.undoButton.label.text = MainGame.user.getUndoItemsText();
			gameplay.undoButton.icon.index = gameplay.undoButton.label.text.isEmpty() ? 1: 0;
			gameplay.undoButton.enabled = levelSession.canUndo();
			gameplay.redoButton.enabled = levelSession.canRedo();
			gameplay.restartButton.enabled = levelSession.canUndo();
		}
	}

	protected void bindCallbacks() {
		gameplay.undoButton.listener = new Hideable() {

			@Override
			public void onClick() {
				queueCommand(101);
			}
		};
		gameplay.ideaButton.listener = new Hideable() {
			@Override
			public void onClick() {
				queueCommand(104);
			}
		};
		gameplay.redoButton.listener = new Hideable() {

			@Override
			public void onClick() {
				queueCommand(102);
			}
		};
		gameplay.restartButton.listener = new Hideable() {
			@Override
			public void onClick() {
				queueCommand(103);
			}
		};
		gameplay.selectButton.listener = new Hideable() {

			@Override
			public void onClick() {
				gameplay.setExpanded(false, false);
				returnToSelection();
			}
		};
		gameplay.homeButton.listener = new Hideable() {
			@Override
			public void onClick() {
				gameplay.setExpanded(false, false);
				goToMainMenu();
			}
		};
	}

	/**
	 * Runs only while the theme is active and clears the event afterwards, so each event fires
	 * once.
	 */
	protected void runPendingEvent() {
		if (pendingEvent != 0 && theme.isActive()) {
			switch (pendingEvent) {
			case 1:
				onLevelCompleted();
				break;
			case 2:
				setNoMovesPanelVisible(true);
				break;
			}
			pendingEvent = 0;
		}
	}

	/**
	 * Commands outside play are dropped, e.g. a swipe during the ad phase does nothing.
	 */
	protected void queueCommand(int command) {
		if (state == LevelState.play) {
			queuedCommand = command;
		}
	}

	/**
	 * Runs the stored command once, then resets it to -1 whether or not the board accepted it.
	 */
	protected void handleQueuedCommand() {
		if (queuedCommand == -1)
			return;

		switch (queuedCommand) {
		// moves: 0 left, 1 right, 2 up, 3 down
		case 0:
		case 1:
		case 2:
		case 3:
			// A refused move calls onMoveRefused unless the level is already completed (levelResult
			// 1).
			if (levelSession.move(queuedCommand)) {
				// resetLevelState reads the board's new state, which may report completion (1) or
				// no moves (2).
				resetLevelState();
				theme.onMove();
			} else if (levelResult != 1)
				theme.onMoveRefused();
			break;
		// undo
		case 101:
			// Without an undo left, the purchase dialog is offered and retryAction queues the undo
			// again. An undo is spent only when a move is actually undone.
			if (MainGame.user.hasUndoItems()) {
				if (levelSession.undo()) {
					MainGame.user.useUndoItem();
					resetLevelState();
					theme.onUndo();
				}
			} else {
				if (MainGame.shop != null)
					MainGame.shop.undoItem.showPurchaseDialog(this, retryAction);
			}
			break;
		// redo
		case 102:
			if (levelSession.redo()) {
				resetLevelState();
				theme.onRedo();
			}
			break;
		// restart
		case 103:
			// undoAll returning false means nothing changed, so no restart effects run.
			if (levelSession.undoAll()) {
				theme.onRestart();
				resetLevelState();
				refreshInfoBar(false);
			}
			break;
		// toggle auto-solve
		case 104:
			// While the board has a choice, 104 turns auto-solve off at no cost; otherwise it
			// spends an idea item, and only when ads are enabled.
			if (levelSession.hasChoice()) {
				levelSession.setAutoSolve(false);
			} else if (adsEnabled) {
				if (MainGame.user.useIdeaItem()) {
					levelSession.setAutoSolve(true);
				} else {
					if (MainGame.shop != null)
						MainGame.shop.ideaItem.showPurchaseDialog(this, continueAction);
				}
			}
			break;
		}
		queuedCommand = -1;
	}

	protected void resetLevelState() {
		// The board's state becomes both the result and the pending event. A result of 1 skips
		// onLevelReset, and 2 keeps the no-moves panel open.
		levelResult = pendingEvent = levelSession.cancelState();
		if (levelResult != 1)
			onLevelReset();
		if (levelResult != 2)
			setNoMovesPanelVisible(false);
	}

	protected abstract void onLevelReset();

	@Override
	public int cancelState() {
		return levelResult;
	}

	@Override
	public void render() {
		// The theme draws first and the stage after, so the UI appears over the board.
		clear();
		theme.render();
		stage.draw();
	}

	protected void setNoMovesPanelVisible(boolean visible) {
		noMovesPanel.setShown(visible);
	}

	@Override
	public boolean handleKey(int keycode) {
		if (!super.handleKey(keycode)) {
			switch (keycode) {
			case 21: // left arrow
				queueCommand(0);
				return true;
			case 22: // right arrow
				queueCommand(1);
				return true;
			case 19: // up arrow
				queueCommand(2);
				return true;
			case 20: // down arrow
				queueCommand(3);
				return true;
			case 46: // R
				queueCommand(102);
				return true;
			case 54: // Z
				queueCommand(101);
				return true;
			case 42: // N
				queueCommand(103);
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onSwipe(int direction) {
		// Swipe directions 1 to 4 map to move commands 0 to 3 in the same order; other values are
		// ignored.
		switch (direction) {
		case 1:
			queueCommand(0);
			break;
		case 2:
			queueCommand(1);
			break;
		case 3:
			queueCommand(2);
			break;
		case 4:
			queueCommand(3);
			break;
		}
	}

	@Override
	public void onLongPress(float x, float y) {
	}

	@Override
	public void onTap(float x, float y) {
		// During play a tap that the board resolves to a direction, with 0.75 passed as the limit,
		// queues that move; otherwise, and outside play, the tap goes to the theme.
		if (state == LevelState.play) {
			Vector2 cell = theme.project(x, y);
			int direction = levelSession.nearestDirection(cell.x, cell.y, 0.75f);
			if (direction >= 0) {
				queueCommand(direction);
				return;
			}
		}
		theme.tap(x, y);
	}

	/**
	 * After the level is cleared, the state becomes selectionMenu, which update does not act on.
	 */
	protected void returnToSelection() {
		resetLevel();
		state = LevelState.selectionMenu;
	}

	protected void goToMainMenu() {
		MainGame.replaceScreen(MainMenuScene.defaultFactory());
	}

	protected void returnToLauncher() {
		MainGame.replaceScreen(launcher);
	}

	@Override
	protected void onMenu() {
		gameplay.setExpanded(true, true);
	}

	@Override
	protected void onBack() {
		// Back first collapses the menu, then leaves a level for selection, and from selection
		// leaves to the launcher.
		if (gameplay.isExpanded()) {
			gameplay.setExpanded(false, true);
		} else {
			if (state != LevelState.selectionMenu) {
				returnToSelection();
			} else
				returnToLauncher();
		}
	}

}
