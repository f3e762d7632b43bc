/*
 * Boots the game with its leaderboards swapped for OurLeaderboards, feeds one finished
 * championship into them, then hands the phone to Host.serve for interactive commands. The score
 * server starts before the phone. The platform wrapper replaces the Launcher's services once the
 * Phone is built. The finished championship is staged by replacing the current screen, as the
 * level scene would.
 */
package com.prinenor.tedthejumper.googleplay;

import com.pelsatix.core.Clock;
import com.pelsatix.core.Dialog;
import com.pelsatix.core.FullscreenSetter;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.PlatformServices;
import com.pelsatix.engine.ads.Advertisement;
import com.pelsatix.engine.analytics.EventTracker;
import com.pelsatix.engine.errors.ErrorHandler;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.scene.Showable;
import com.pelsatix.engine.status.Readiness;
import com.pelsatix.ttj.leaderboards.LeaderboardService;
import com.pelsatix.ttj.leaderboards.OurLeaderboards;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.shop.ShopMenu;

import example.scores.ScoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's example: the start with OurLeaderboards as the leaderboard service, against the stand-in score
 * server. Once the menu shows, a championship of round 1 ends in 42.5 s and the host reads commands as usual.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OurLeaderboardsHost {
    @Test
    public void run() throws Exception {
        ScoreServer.start();
        Phone phone = phone();
        phone.runUntil(MainMenuScene.class, 30);
        championshipEnds(0, 42.5f);
        Host.serve(phone);
    }

    /** The Launcher with its own platform services, except that the leaderboards are OurLeaderboards. */
    static Phone phone() {
        Phone phone = new Phone();
        // Keeps the services the Launcher set while the Phone was built, so every method but one
        // can forward to them.
        final PlatformServices p = MainGame.platform;
        MainGame.platform = new PlatformServices() {
            public ErrorHandler createSettings(AssetElement s) { return p.createSettings(s); }
            public EventTracker createLoader(AssetElement s) { return p.createLoader(s); }
            public Clock getClock() { return p.getClock(); }
            public String getAppId() { return p.getAppId(); }
            public ShopMenu createShop(AssetElement s) { return p.createShop(s); }
            // The one method that does not forward: each call builds a new OurLeaderboards.
            public LeaderboardService createLeaderboards(AssetElement s) { return new OurLeaderboards(); }
            public Showable createAds(AssetElement s) { return p.createAds(s); }
            public Advertisement createTracker(AssetElement s) { return p.createTracker(s); }
            public Readiness createAnalytics(AssetElement s) { return p.createAnalytics(s); }
            public boolean isDemo() { return p.isDemo(); }
            public Dialog getDialogs() { return p.getDialogs(); }
            public FullscreenSetter getFullscreenSetter() { return p.getFullscreenSetter(); }
        };
        return phone;
    }

    /** What ChampionshipLevelScene does after its last level: submit the time, then the main menu opens the leaderboard. */
    static void championshipEnds(int hardness, float seconds) {
        // The submit result goes with the hardness into the main menu factory, which replaces the
        // current screen. In run(), hardness 0 is round 1 and 42.5 is the time in seconds.
        MainGame.replaceScreen(MainMenuScene.createFactory(hardness, MainGame.leaderboards.submitScore(hardness, seconds)));
    }
}
