/*
 * Plays story mode on a fake phone: the chapter carousel with swipe, tap and keys, the
 * locked-chapter dialog, and an empty season. It then wins a level and checks gold, best score and
 * the next level, and replays a won level for blocks but no gold. The last test covers undo, redo,
 * restart, a lost board restarting, the idea hint, running out of undos, and the menu and back
 * keys. Screen coordinates assume the 800×480 landscape set in @Config.
 */
package com.pelsatix.ttj.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.Board;
import com.pelsatix.ttj.scenes.ChapterSelectionScene;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.structure.Chapter;
import com.prinenor.tedthejumper.googleplay.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Story mode played through the Launcher: the chapter carousel, a level won, and board play with its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StoryJobsTest {
    /**
     * Each test creates its own Phone, so it starts from a new game.
     */
    Phone phone;

    /**
     * Goes from the menu to the chapter carousel, which opens on the first chapter.
     */
    void openStory() {
        phone = new Phone();
        phone.runUntil(MainMenuScene.class, 30);
        phone.run(1000);
        phone.tapOn("text \"Story\"");
        phone.runUntil(ChapterSelectionScene.class, 5);
        phone.run(1000);
    }

    /**
     * Waits for the story scene, taps the level number, then waits up to 400 frames for play.
     */
    StoryLevelScene playLevel(String number) {
        phone.runUntil(StoryLevelScene.class, 5);
        phone.run(1500);
        phone.tapOn("text \"" + number + "\"");
        StoryLevelScene scene = (StoryLevelScene) MainGame.currentScreen();
        for (int i = 0; i < 400 && scene.state != LevelState.play; i++) phone.run(16);
        return scene;
    }

    /** Runs frames until the hero has landed and takes moves again. */
    void settle(StoryLevelScene scene) {
        // 200 ms first, so a move in progress has started before the active check.
        phone.run(200);
        for (int i = 0; i < 200 && !scene.theme.isActive(); i++) phone.run(16);
    }

    @Test
    public void theCarouselScrollsBySwipeTapAndKeysAndOpensALevelPanelOrTheUnlockDialog() {
        openStory();
        assertTrue(phone.shows("text \"Calm Bay\""));
        // 0/5 levels done on the first chapter for a new user.
        assertTrue(phone.shows("text \"0/5\""));
        assertTrue(phone.shows("region chapter_lock"));

        // A swipe from right to left scrolls to the next, locked chapter.
        phone.drag(600, 250, 200, 250);
        phone.run(1000);
        phone.key("enter");
        phone.run(1000);
        assertTrue(phone.shows("text \"This chapter is locked"));
        phone.key("back");
        phone.run(500);
        assertFalse(phone.shows("text \"This chapter is locked"));

        phone.key("left");
        phone.run(1000);
        // Tapping the centre opens the first chapter's level panel.
        phone.tap(400, 220);
        phone.runUntil(StoryLevelScene.class, 5);
        assertEquals("s1_1", MainGame.user.lastSelectedChapterUID);
        phone.run(2000);
        assertTrue(phone.shows("text \"Choose a level"));

        phone.key("back");
        phone.runUntil(ChapterSelectionScene.class, 5);
        phone.run(1000);
        // Tapping the right side goes to the locked chapter.
        phone.tap(720, 220);
        phone.run(1000);
        phone.key("space");
        phone.run(1000);
        assertTrue(phone.shows("text \"This chapter is locked"));
        phone.key("back");
        // The first back closes the dialog, the second leaves the carousel.
        phone.key("back");
        phone.runUntil(MainMenuScene.class, 5);
    }

    @Test
    public void aSeasonWithoutChaptersShowsTheScreenAndBackReturns() {
        phone = new Phone();
        phone.runUntil(MainMenuScene.class, 30);
        // The chapters are emptied before Story is opened, so the carousel is built with none.
        MainGame.season.chapters = new Chapter[0];
        phone.run(1000);
        phone.tapOn("text \"Story\"");
        phone.runUntil(ChapterSelectionScene.class, 5);
        phone.run(1000);
        assertTrue(phone.shows("text \"Unlock all chapters"));
        phone.key("back");
        phone.runUntil(MainMenuScene.class, 5);
    }

    @Test
    public void aWonLevelCountsItsRewardIntoTheGoldKeepsItsBestAndTheNextLevelStarts() {
        openStory();
        // Enter opens the first chapter.
        phone.key("enter");
        StoryLevelScene scene = playLevel("1");
        // A left-to-right drag, then down, wins level 1 in two moves.
        phone.drag(300, 300, 600, 300);
        settle(scene);
        phone.key("down");
        phone.run(4500);
        assertTrue(phone.shows("text \"You win!"));
        // 1002 is the default 1000 plus a reward of 2.
        assertTrue(phone.shows("text \"1002\""));

        phone.tapOn("text \"Continue");
        phone.run(2500);
        assertEquals(1002, MainGame.user.getGold());
        assertEquals(2, MainGame.season.chapters[0].levels[0].getBestScore());
        // The next level has index 1, shown as level 2 below.
        assertEquals(1, MainGame.user.lastPlayedLevel);
        assertTrue(phone.shows("text \"Calm Bay: 2\""));
    }

    @Test
    public void aReplayedLevelEarnsNoGoldButCountsTheBlocksGathered() {
        openStory();
        // Recording a score first makes this a replay.
        MainGame.season.chapters[0].levels[0].recordScore(2);
        phone.key("enter");
        StoryLevelScene scene = playLevel("1");
        phone.drag(300, 300, 600, 300);
        settle(scene);
        phone.key("down");
        phone.run(4500);
        phone.tapOn("text \"Continue");
        phone.run(2500);
        // No gold on a replay: still 1000, yet the two blocks are counted.
        assertEquals(1000, MainGame.user.getGold());
        assertEquals(2, MainGame.user.gatheredBlocks);
    }

    @Test
    public void movesUndoRedoRestartIdeasAndALostBoardRestarts() {
        openStory();
        MainGame.season.chapters[0].levels[0].recordScore(2);
        // Winning levels 1 and 2 opens level 2 for play.
        MainGame.season.chapters[0].levels[1].recordScore(3);
        // Moves the selection before enter opens the chapter.
        phone.key("right");
        phone.run(1000);
        phone.key("enter");
        StoryLevelScene scene = playLevel("2");
        Board board = scene.levelSession;

        phone.tap(525, 170); // the block above the hero, as the camera frames this board
        settle(scene);
        // One move makes the count 2; the start is step 1.
        assertEquals(2, board.stepCount());
        phone.tapOn("region btn_undo");
        settle(scene);
        assertEquals(1, board.stepCount());
        // One undo item is spent.
        assertEquals("19", MainGame.user.getUndoItemsText());
        // "r" acts as redo here, back to step 2.
        phone.key("r");
        settle(scene);
        assertEquals(2, board.stepCount());
        // Restart returns to step 1.
        phone.tapOn("region btn_restart");
        settle(scene);
        assertEquals(1, board.stepCount());
        phone.key("z");
        settle(scene);
        // Undo with nothing to undo spends no item, so the count stays 19.
        assertEquals("nothing to undo spends no undo", "19", MainGame.user.getUndoItemsText());

        phone.key("up");
        settle(scene);
        phone.drag(600, 300, 300, 300);
        settle(scene);
        phone.key("left");
        settle(scene);
        // Three moves lead to a lost board, state 2.
        assertEquals(2, board.cancelState());
        phone.run(1000);
        assertTrue(phone.shows("text \"No more moves!"));
        phone.run(4500);
        // After the message the board restarts itself to step 1.
        assertEquals(1, board.stepCount());

        phone.tapOn("region btn_idea_off");
        phone.run(500);
        assertTrue(board.hasChoice());
        assertTrue(phone.shows("region btn_idea_on"));
        // Showing the idea is expected to leave the count at "3".
        assertEquals("3", MainGame.user.getIdeaItemsText());
        while (MainGame.user.useUndoItem()) ;
        phone.key("z");
        phone.run(1000);
        assertTrue(phone.shows("text \"You have no undos left."));

        phone.key("back");
        // menu opens the pause panel with the home button; back closes it.
        phone.key("menu");
        phone.run(1000);
        assertTrue(phone.shows("region btn_home"));
        phone.key("back");
        phone.run(1000);
        assertFalse(phone.shows("region btn_home"));
        // The following backs lead to the level panel, then the carousel.
        phone.key("back");
        phone.run(1500);
        assertTrue(phone.shows("text \"Choose a level"));
        phone.key("back");
        phone.runUntil(ChapterSelectionScene.class, 5);
    }
}
