/*
 * Checks the main menu, settings, free-play pause, water fun and credits screens by tapping what
 * is drawn. Each test then watches which scene becomes current, which intents start and what the
 * user saves. Each test builds a fresh Phone with menu(). go() taps and waits for the expected
 * scene, while waitFor() and opened() poll the drawing and started activities. saved() rereads the
 * stored profile, and field() reaches the water fun theme's package-private state through
 * reflection.
 */
package com.prinenor.tedthejumper.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.User;
import com.pelsatix.engine.audio.MusicStub;
import com.pelsatix.ttj.play.ChampionshipLevelScene;
import com.pelsatix.ttj.play.TrainingLevelScene;
import com.pelsatix.ttj.scenes.ChapterSelectionScene;
import com.pelsatix.ttj.scenes.CreditsScene;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.scenes.SettingsScene;
import com.pelsatix.ttj.scenes.WaterFunScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main menu and the screens around it, driven on the running game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuJobsTest {
    /**
     * Boots to the main menu, then runs 1000 ms more before the first tap.
     */
    static Phone menu() {
        Phone phone = new Phone();
        phone.runUntil(MainMenuScene.class, 30);
        phone.run(1000);
        return phone;
    }

    /**
     * After the scene switch, runs 700 ms more before the caller's next tap.
     */
    static void go(Phone phone, String drawn, Class<?> screen) {
        phone.tapOn(drawn);
        phone.runUntil(screen, 5);
        phone.run(700);
    }

    static void waitFor(Phone phone, String drawn) {
        // Gives up silently after 800 frames of 16 ms, about 12.8 s of game time; callers that
        // must see the drawing assert it themselves.
        for (int i = 0; i < 800 && !phone.shows(drawn); i++) phone.run(16);
    }

    static String opened(Phone phone) {
        // Gives the tap 50 ms to start an activity. Returns null when none started, else the
        // action, plus the data string when there is one.
        phone.run(50);
        Intent intent = phone.nextStartedActivity();
        return intent == null ? null : intent.getAction() + (intent.getData() == null ? "" : " " + intent.getDataString());
    }

    /** The profile as saved in the phone's preferences. */
    static User saved() {
        // Read from storage on each call, so it holds only what the running game has already
        // written.
        return new User("default", () -> 0);
    }

    @Test
    public void mainMenuButtonsReachTheirScreensAndServices() {
        Phone phone = menu();
        phone.tapOn("region btn_mm_top");
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", opened(phone));
        phone.tapOn("region btn_mm_achievements");
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", opened(phone));

        Object[][] buttons = {{"text \"Story\"", ChapterSelectionScene.class}, {"text \"Free play\"", TrainingLevelScene.class},
                {"text \"Championship\"", ChampionshipLevelScene.class}, {"region btn_settings", SettingsScene.class},
                {"region btn_mm_water_fun", WaterFunScene.class}};
        // Each button must reach its scene, and that scene's back button must return to the main
        // menu before the next button is tried.
        for (Object[] button : buttons) {
            go(phone, (String) button[0], (Class<?>) button[1]);
            go(phone, "region btn_back", MainMenuScene.class);
        }
    }

    @Test
    public void settingsOpenLinksCycleTheLanguageAndResetProgress() {
        Phone phone = menu();
        go(phone, "region btn_settings", SettingsScene.class);

        phone.tapOn("text \"Terms of use\"");
        assertEquals("android.intent.action.VIEW http://static.publisher.example/legal/Terms_of_Use.pdf", opened(phone));
        phone.tapOn("text \"Privacy");
        assertEquals("android.intent.action.VIEW http://static.publisher.example/legal/Privacy_Policy.pdf", opened(phone));

        // One tap moves English to German, and the settings redraw at once in the new language.
        phone.tapOn("text \"Language\\nEnglish\"");
        phone.run(100);
        assertEquals("de", MainGame.user.lang);
        assertTrue(phone.shows("text \"Sprache\\nDeutsch\""));

        // 500 on top of the starting 1000 makes the reset visible: confirming with "Löschen"
        // brings gold back to 1000 and finishes the activity.
        MainGame.user.addGold(500);
        phone.tapOn("text \"Fortschritt");
        phone.run(700);
        assertTrue(phone.shows("text \"Wirklich"));
        assertEquals(1500, MainGame.user.getGold());
        phone.tapOn("text \"Löschen\"");
        phone.run(100);
        assertEquals(1000, MainGame.user.getGold());
        assertTrue(phone.controller.get().isFinishing());
    }

    @Test
    public void soundAndRipplesTogglesCycleAndAreSaved() {
        Phone phone = menu();
        go(phone, "text \"Free play\"", TrainingLevelScene.class);
        waitFor(phone, "region btn_hardness");
        phone.run(500);
        phone.tapOn("text \"1\"");
        waitFor(phone, "region btn_pop_off");
        phone.tapOn("region btn_pop_off");
        phone.run(700);

        // Each tap on one state must show the next: btn_audio_sm, btn_audio_off, btn_audio_s,
        // btn_audio_sm, btn_audio_off. The loop ends on btn_audio_off, where neither sound nor
        // music is enabled.
        String[] cycle = {"btn_audio_sm", "btn_audio_off", "btn_audio_s", "btn_audio_sm", "btn_audio_off"};
        for (int i = 1; i < cycle.length; i++) {
            phone.tapOn("region " + cycle[i - 1]);
            phone.run(50);
            // The trailing space keeps a search for btn_audio_s from also matching btn_audio_sm.
            assertTrue(cycle[i], phone.shows("region " + cycle[i] + " "));
        }
        assertFalse(MainGame.user.isSoundEnabled || MainGame.user.isMusicEnabled);
        phone.tapOn("region btn_water_on");
        phone.run(50);
        assertTrue(phone.shows("region btn_water_off"));
        assertFalse(MainGame.user.isWaterEnabled);

        // By the time the main menu shows, all three toggles are in storage.
        go(phone, "region btn_home", MainMenuScene.class);
        User saved = saved();
        assertFalse(saved.isSoundEnabled || saved.isMusicEnabled || saved.isWaterEnabled);
    }

    @Test
    public void musicSwitchedOnInWaterFunLoops() {
        Phone phone = menu();
        boolean[] looping = new boolean[1];
        // Replaces the game's music with a stub that records the last setLooping value.
        MainGame.music = new MusicStub() {
            public void setLooping(boolean isLooping) { looping[0] = isLooping; }
        };
        go(phone, "region btn_settings", SettingsScene.class);
        // In settings this turns btn_audio_sm into btn_audio_off. In water fun, off goes to
        // btn_audio_s and then to btn_audio_sm, and the music must play and loop.
        phone.tapOn("region btn_audio_sm");
        go(phone, "region btn_back", MainMenuScene.class);
        go(phone, "region btn_mm_water_fun", WaterFunScene.class);
        phone.tapOn("region btn_audio_off");
        phone.run(50);
        phone.tapOn("region btn_audio_s");
        phone.run(100);
        assertTrue(MainGame.music.isPlaying());
        assertTrue(looping[0]);
    }

    @Test
    public void aScreenReplacingTheLastPoppedOneIsShown() {
        Phone phone = menu();
        // Back on the main menu pops the last screen, leaving none current.
        phone.key("back");
        phone.run(1000);
        assertNull(MainGame.currentScreen());
        MainGame.replaceScreen(MainMenuScene.defaultFactory());
        phone.runUntil(MainMenuScene.class, 2);
    }

    @Test
    public void rateAppShowsFromTheSecondStartOpensTheStoreAndHides() {
        Phone first = menu();
        assertFalse(first.shows("region btn_rate"));
        Calendar today = Calendar.getInstance();
        // Stores today's stamp, day of year plus year times 366, before the first phone is
        // destroyed, so the second start reads it.
        MainGame.user.lastQuizTS = today.get(Calendar.DAY_OF_YEAR) + today.get(Calendar.YEAR) * 366;
        first.controller.pause().stop().destroy();

        Phone second = menu();
        second.tapOn("region btn_rate");
        // The rate button starts a view intent on the store page for the app's own package.
        assertEquals("android.intent.action.VIEW market://details?id=com.prinenor.tedthejumper.googleplay", opened(second));
        second.run(100);
        assertFalse(second.shows("region btn_rate"));
        assertTrue(MainGame.user.wasAppAlreadyRated);
    }

    @Test
    public void creditsScrollTheAboutTextOverTheOceanAndBackReturns() {
        Phone phone = menu();
        go(phone, "region btn_settings", SettingsScene.class);
        go(phone, "text \"Credits\"", CreditsScene.class);
        // The title shows at once, while the scrolling credits text may need up to waitFor's limit
        // to come into view.
        assertTrue(phone.shows("region title"));
        waitFor(phone, "text \"Credits\"");
        assertTrue(phone.shows("text \"Credits\""));
        go(phone, "region btn_back", MainMenuScene.class);
    }

    @Test
    public void waterFunHintFadesOnTheFirstTouchAndBackReturns() {
        Phone phone = menu();
        go(phone, "region btn_mm_water_fun", WaterFunScene.class);
        assertTrue(phone.shows("text \"Touch the water!\""));
        // The first touch fades the hint within 500 ms. The drag afterwards only has to leave the
        // scene working for the back button.
        phone.tap(400, 240);
        phone.run(500);
        assertFalse(phone.shows("text \"Touch the water!\""));
        phone.drag(200, 200, 600, 300);
        go(phone, "region btn_back", MainMenuScene.class);
    }

    /** A field of the running theme's parts, which keep them to their package. */
    static Object field(Object of, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass is not found.
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    @Test
    public void waterFunWormsKeepTheirOpacityAndFishArcsPassThroughThePicture() throws Exception {
        Phone phone = menu();
        go(phone, "region btn_mm_water_fun", WaterFunScene.class);
        Object theme = field(MainGame.currentScreen(), "theme"), worms = field(theme, "worms"), fishes = field(theme, "fishes");
        // No worm may be more opaque than the holder's wormOpacity.
        for (Object worm : (Object[]) field(worms, "worms"))
            assertTrue((float) field(worm, "opacity") <= (float) field(worms, "wormOpacity"));

        Object fish = ((Object[]) field(fishes, "fishes"))[0];
        Method resetPath = fish.getClass().getDeclaredMethod("resetPath");
        resetPath.setAccessible(true);
        // Forty fresh paths, each checked at the middle of its arc.
        for (int i = 0; i < 40; i++) {
            resetPath.invoke(fish);
            // The middle angle is the average of the start and end angles. The point at that angle
            // on the circle around centerX, centerY must lie inside the area, with one unit of
            // slack on every side.
            float middle = ((float) field(fish, "angle") + (float) field(fish, "endAngle")) / 2, radius = (float) field(fish, "radius");
            float x = (float) field(fish, "centerX") + radius * MathUtils.cosDeg(middle), y = (float) field(fish, "centerY") + radius * MathUtils.sinDeg(middle);
            assertTrue(x + "," + y, x > -1 && x < (float) field(fishes, "areaWidth") + 1 && y > -1 && y < (float) field(fishes, "areaHeight") + 1);
        }
    }

    @Test
    public void backAndMenuKeysOnEachScreenAndPauseSavesTheUser() {
        Phone phone = menu();
        String[][] ways = {{"region btn_settings"}, {"region btn_mm_water_fun"}, {"region btn_settings", "text \"Credits\""}};
        for (String[] way : ways) {
            for (String drawn : way) {
                phone.tapOn(drawn);
                phone.run(1500);
            }
            Object screen = MainGame.currentScreen();
            // The menu key must leave the same screen object current, while back must return to
            // the main menu.
            phone.key("menu");
            phone.run(1000);
            assertTrue(MainGame.currentScreen() == screen);
            phone.key("back");
            phone.runUntil(MainMenuScene.class, 5);
            phone.run(700);
        }

        MainGame.user.addGold(7);
        // Pausing alone must write the user: 1000 plus 7 reads back as 1007.
        phone.controller.pause();
        assertEquals(1007, saved().getGold());
        // After resuming, the game must still reach settings from a tap.
        phone.controller.resume();
        go(phone, "region btn_settings", SettingsScene.class);
    }
}
