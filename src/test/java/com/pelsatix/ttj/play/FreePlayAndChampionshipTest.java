/*
 * Plays free play and the championship end to end on a fake phone from the main menu. Each level
 * is solved by depth-first search on a copy of its board and the moves are sent as arrow keys. The
 * tests check gold, counted levels and blocks, the championship leaderboard score, and the
 * achievement steps and unlocks recorded in the static Games fakes. These fakes are cleared before
 * each test, since they outlive the Phone.
 */
package com.pelsatix.ttj.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.TileBoard;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.prinenor.tedthejumper.googleplay.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Free play, the championship and the achievements, played from the main menu; each level is solved as it loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class FreePlayAndChampionshipTest {
    /**
     * Indexed by direction number, 0 left to 3 down, matching the board and solve.
     */
    static final String[] KEYS = {"left", "right", "up", "down"};
    Phone phone;

    @Before
    public void toTheMainMenu() {
        Games.AchievementsApi.unlocked.clear();
        Games.AchievementsApi.steps.clear();
        Games.LeaderboardsApi.scores.clear();
        phone = new Phone();
        // Waits up to 30 for the menu, then runs 1000 more for it to settle.
        phone.runUntil(MainMenuScene.class, 30);
        phone.run(1000);
    }

    @After
    public void closeTheGame() {
        // Closes the activity so the next test starts a fresh game.
        phone.controller.pause().stop().destroy();
    }

    @Test
    public void freePlayWinPaysTheBlocksCountsTheLevelAndGoesOnBackLeadsToThePanelThenTheMenu() {
        TrainingLevelScene scene = startFreePlay();
        int gold = MainGame.user.getGold();
        int blocks = win(scene);
        phone.run(1500);
        assertTrue(phone.shows("text \"You win!\""));
        phone.key("enter");
        // The win pays one gold per block sunk.
        assertEquals(gold + blocks, MainGame.user.getGold());
        assertEquals(blocks, MainGame.user.gatheredBlocks);
        assertEquals(1, MainGame.user.finishedLevels);
        awaitPlay(scene);
        // A fresh level is loaded, back at step 1.
        assertEquals(1, scene.levelSession.stepCount());

        phone.key("back");
        phone.run(1500);
        // The first back leads to the difficulty panel, the second back to the menu.
        assertTrue(phone.shows("text \"Choose difficulty\""));
        phone.key("back");
        phone.runUntil(MainMenuScene.class, 5);
    }

    @Test
    public void championshipSubmitsTheTimeOfFiveLevelsAndTheMenuOpensThatLeaderboard() {
        phone.tapOn("text \"Championship\"");
        phone.runUntil(ChampionshipLevelScene.class, 5);
        phone.run(3000);
        // Picks difficulty 1, whose leaderboard is checked below.
        phone.tapOn("text \"1\"");
        ChampionshipLevelScene scene = (ChampionshipLevelScene) MainGame.currentScreen();
        phone.run(1500);
        assertTrue(phone.shows("region countdown"));
        int blocks = 0;
        // Five levels are played back to back with a running total of blocks.
        for (int i = 0; i < 5; i++) blocks += win(scene);
        phone.run(1500);
        List<Long> scores = Games.LeaderboardsApi.scores.get("leaderboard_championship_1");
        assertEquals(1, scores.size());
        // The score is the elapsed time in milliseconds, rounded: 12.3456 s gives 12346.
        assertEquals(Math.round(scene.elapsedTime * 1000.0), (long) scores.get(0));
        assertTrue(phone.shows("text \"" + scene.resultTime + " s\""));

        phone.key("enter");
        phone.runUntil(MainMenuScene.class, 10);
        assertEquals(blocks, MainGame.user.gatheredBlocks);
        assertEquals(5, MainGame.user.finishedLevels);
        assertEquals(1, MainGame.user.playedChampionships);
        assertEquals(1, (int) Games.AchievementsApi.steps.get("achievement_iron_will_1"));
        // The menu opens that leaderboard as the next activity started.
        Intent board = phone.nextStartedActivity();
        assertEquals("leaderboard_championship_1", board.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    }

    @Test
    public void theMenuButtonOpensTheAchievementsAndEachWinSendsThem() {
        phone.tapOn("region btn_mm_achievements");
        phone.run(100);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", phone.nextStartedActivity().getAction());
        // Opening the list sends no steps or unlocks.
        assertTrue(Games.AchievementsApi.steps.isEmpty() && Games.AchievementsApi.unlocked.isEmpty());

        // Scores on the first two levels unlock the chapter, which the only unlock checked below.
        MainGame.season.chapters[0].levels[0].recordScore(2);
        MainGame.season.chapters[0].levels[1].recordScore(2);
        int blocks = win(startFreePlay());
        phone.run(1500);
        phone.key("enter");
        phone.run(100);
        for (String id : Arrays.asList("achievement_block_master_1", "achievement_block_master_2", "achievement_block_master_3"))
            assertEquals(blocks, (int) Games.AchievementsApi.steps.get(id));
        for (String id : Arrays.asList("achievement_puzzle_solver_1", "achievement_puzzle_solver_2", "achievement_puzzle_solver_3"))
            assertEquals(1, (int) Games.AchievementsApi.steps.get(id));
        // Three block-master and three puzzle-solver ids, and nothing else.
        assertEquals(6, Games.AchievementsApi.steps.size());
        assertEquals(Arrays.asList("achievement_chapter_open_space"), new ArrayList<>(Games.AchievementsApi.unlocked));
    }

    TrainingLevelScene startFreePlay() {
        phone.tapOn("text \"Free play\"");
        phone.runUntil(TrainingLevelScene.class, 5);
        phone.run(3000);
        phone.tapOn("text \"1\"");
        // The tap swaps the current screen, which is read right away.
        return (TrainingLevelScene) MainGame.currentScreen();
    }

    void awaitPlay(ALevelScene scene) {
        // Up to 600 frames of 16 ms, about 9.6 s, waiting for play state and an active theme.
        for (int i = 0; i < 600 && !(scene.state == LevelState.play && scene.theme.isActive()); i++) phone.run(16);
        assertEquals(LevelState.play, scene.state);
    }

    /** Solves the loaded level on a copy of its board and plays the moves by arrow keys; returns the blocks sunk. */
    int win(ALevelScene scene) {
        awaitPlay(scene);
        TileBoard copy = new TileBoard();
        // The copy is solved so the scene's own board is moved only by the keys.
        copy.load(scene.levelSession);
        List<Integer> moves = new ArrayList<>();
        // solve leaves the copy at the winning position; only the moves list is used.
        assertTrue(solve(copy, moves));
        for (int move : moves) {
            phone.key(KEYS[move]);
            phone.run(100);
            // Waits up to 300 frames for the theme to take moves again; it stops early once the
            // level leaves play.
            for (int i = 0; i < 300 && scene.state == LevelState.play && !scene.theme.isActive(); i++) phone.run(16);
        }
        // Each move sinks the block left behind, so the move count equals the blocks sunk.
        return moves.size();
    }

    /**
     * Depth-first search: tries directions 0 to 3, undoes each failed branch, and returns true at
     * the first win, with the moves in order.
     */
    static boolean solve(TileBoard board, List<Integer> moves) {
        // A decided board ends the branch: true only for a win (1), false for a loss.
        if (board.cancelState() != 0) return board.cancelState() == 1;
        for (int d = 0; d < 4; d++)
            if (board.move(d)) {
                moves.add(d);
                if (solve(board, moves)) return true;
                moves.remove(moves.size() - 1);
                board.undo();
            }
        return false;
    }
}
