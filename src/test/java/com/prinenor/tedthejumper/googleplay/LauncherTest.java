/*
 * Starts the game the way the launcher does and checks the opening: the splash is current after
 * 100 ms, the main menu follows with the season loaded, and back on the menu finishes the
 * activity.
 */
package com.prinenor.tedthejumper.googleplay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.scenes.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LauncherTest {
    @Test
    public void startsWithTheSplashThenShowsTheMainMenuAndBackEndsTheGame() {
        Phone phone = new Phone();
        assertNotNull(MainGame.platform);
        phone.run(100);
        assertTrue(MainGame.currentScreen() instanceof SplashScene);

        phone.runUntil(MainMenuScene.class, 30);
        phone.run(1000);
        assertTrue(phone.shows("text \"Story\""));
        assertNotNull(MainGame.season);

        phone.key("back");
        phone.run(2000);
        // The same isFinishing check ends Host's command loop.
        assertTrue(phone.controller.get().isFinishing());
    }
}
