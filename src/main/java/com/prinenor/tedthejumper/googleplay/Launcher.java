/*
 * Activity that wires the game to Android services when it starts. onCreate builds the game and
 * initializes the host, then creates one crash reporter, analytics client, sign-in manager,
 * billing client and ad provider. Last, it sets MainGame.platform to an anonymous PlatformServices
 * whose factory methods hand those objects to the game. Some factories return the shared objects
 * as they are. Others build a new helper, shop, ad or rating object on each call, using the shared
 * objects. Because the services all exist before the platform is set, no factory can run before
 * its captured objects are ready.
 */
package com.prinenor.tedthejumper.googleplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.ads.Advertisement;
import com.pelsatix.engine.ads.FullScreenAd;
import com.pelsatix.engine.analytics.EventTracker;
import com.pelsatix.engine.errors.ErrorHandler;
import com.pelsatix.engine.scene.Condition;
import com.pelsatix.engine.scene.Showable;
import com.pelsatix.engine.status.Readiness;
import com.pelsatix.android.integrations.billing.PlayMarketBilling;
import com.pelsatix.ads.chartboost.ChartboostAdProvider;
import com.pelsatix.android.integrations.crash.CrashReporter;
import com.pelsatix.android.integrations.flurry.FlurryAnalytics;
import com.pelsatix.gpgs.AchievementsHelper;
import com.pelsatix.gpgs.LeaderboardHelper;
import com.pelsatix.gpgs.SignInManager;
import com.pelsatix.core.Clock;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.PlatformServices;
import com.pelsatix.ttj.achievements.ChampionshipsAchievement;
import com.pelsatix.ttj.achievements.ChapterAchievement;
import com.pelsatix.ttj.achievements.FinishedLevelsAchievement;
import com.pelsatix.ttj.achievements.GatheredBlocksAchievement;
import com.pelsatix.core.host.DeviceIdProvider;
import com.pelsatix.core.host.GameConfiguration;
import com.pelsatix.core.host.ListeningActivity;
import com.pelsatix.ttj.leaderboards.LeaderboardService;
import com.pelsatix.ttj.shop.GoldPackShopEntry;
import com.pelsatix.ttj.shop.IdeaShopItem;
import com.pelsatix.ttj.shop.PremiumShopEntry;
import com.pelsatix.ttj.shop.ShopEntry;
import com.pelsatix.ttj.shop.ShopMenu;
import com.pelsatix.ttj.shop.UndoIdeasPackItem;
import com.pelsatix.ttj.shop.UndoPurchaseItem;
import com.pelsatix.ttj.shop.UnlockChaptersItem;

import java.util.Locale;

public class Launcher extends ListeningActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new MainGame is not kept here; the next line reads MainGame.instance instead.
        new MainGame(false);
        final CrashReporter crashReporter = new CrashReporter(this);
        initialize(MainGame.instance, new GameConfiguration());

        final FlurryAnalytics analytics = new FlurryAnalytics(this, getResources().getString(R.string.flurry_id), false);

        final SignInManager signIn = new SignInManager(this, true);

        final PlayMarketBilling billing = new PlayMarketBilling(this, getResources().getString(R.string.playstore_rsa_key));
        final ChartboostAdProvider chartboost = new ChartboostAdProvider(this, getResources().getString(R.string.chartboost_app_id), getResources().getString(R.string.chartboost_signature));

		// The locals used inside this anonymous class are final so it can capture them, and it is
		// assigned only after all of them are created.
		MainGame.platform = new PlatformServices() {
            @Override
            public ErrorHandler createSettings(AssetElement element) {
                // Ignores element and returns the same crash reporter on every call, typed as the
                // ErrorHandler.
                return crashReporter;
            }

			@Override
			public EventTracker createLoader(AssetElement element) {
				// Ignores element and returns the single analytics instance as the EventTracker.
				return analytics;
			}

			@Override
			public Clock getClock() {
				// Each call makes a new DeviceIdProvider bound to this activity, and it serves as
				// the Clock.
				return new DeviceIdProvider(Launcher.this);
			}

			@Override
			public LeaderboardService createLeaderboards(AssetElement element) {
                // Indexed by hardness, so valid hardnesses are 0 to 4; anything larger
                // throws ArrayIndexOutOfBoundsException.
                final String[] names = {
                        getResources().getString(R.string.leaderboard_championship_1),
                        getResources().getString(R.string.leaderboard_championship_2),
                        getResources().getString(R.string.leaderboard_championship_3),
                        getResources().getString(R.string.leaderboard_championship_4),
                        getResources().getString(R.string.leaderboard_championship_5)
                };

				// Each createLeaderboards call gets its own helper, but every helper shares the
				// one sign-in manager.
				final LeaderboardHelper helper = new LeaderboardHelper(signIn);
				return new LeaderboardService() {
					@Override
					public String submitScore(int hardness, float score) {
                        // Scores are submitted in thousandths
                        int actual = (int)Math.round(score * 1000.0);
    					// Example: a score of 12.3456 becomes 12345.6, rounds to 12346 and is
    					// submitted under names[hardness]. The cast to int wraps for scores above
    					// about 2147483.647.
    					helper.submitScore(names[hardness], actual);
						// Locale.US keeps a dot as the decimal separator on any device, so 12.3456
						// is returned as "12.35".
						return String.format(Locale.US, "%.2f", score);
					}

					@Override
					public void openScene(int hardness, String data) {
						// Any negative hardness passes null instead of a leaderboard name.
						helper.showLeaderboard(hardness < 0 ? null : names[hardness]);
					}

					@Override
					public void runNow(Runnable runnable) {
						// The runnable goes to the helper's signInAndRun, which uses the shared
						// sign-in manager.
						helper.signInAndRun(runnable);
					}
				};
			}

            @Override
            public Showable createAds(AssetElement element) {
                // A new AchievementsHelper is built on each call with twelve conditions. The
                // chapter entries read MainGame.season.chapters at indices 1 to 3, so the season
                // must already hold at least four chapters when this runs.
                return new AchievementsHelper(
                        signIn,
                        new Condition[]{new GatheredBlocksAchievement(50, getResources().getString(R.string.achievement_block_master_1)),
                            new GatheredBlocksAchievement(200, getResources().getString(R.string.achievement_block_master_2)),
                            new GatheredBlocksAchievement(1000, getResources().getString(R.string.achievement_block_master_3)),
                            new FinishedLevelsAchievement(10, getResources().getString(R.string.achievement_puzzle_solver_1)),
                            new FinishedLevelsAchievement(50, getResources().getString(R.string.achievement_puzzle_solver_2)),
                            new FinishedLevelsAchievement(200, getResources().getString(R.string.achievement_puzzle_solver_3)),
                            new ChapterAchievement(MainGame.season.chapters[1], getResources().getString(R.string.achievement_chapter_open_space)),
                            new ChapterAchievement(MainGame.season.chapters[2], getResources().getString(R.string.achievement_chapter_dangerous_depth)),
                            new ChapterAchievement(MainGame.season.chapters[3], getResources().getString(R.string.achievement_chapter_future_city)),
                            new ChampionshipsAchievement(5, getResources().getString(R.string.achievement_iron_will_1)),
                            new ChampionshipsAchievement(20, getResources().getString(R.string.achievement_iron_will_2)),
                            new ChampionshipsAchievement(100, getResources().getString(R.string.achievement_iron_will_3)),

                        });
            }

            @Override
            public ShopMenu createShop(AssetElement element) {
                // The entries are rebuilt on each call. The string arguments are the product ids
                // that go to billing through ShopMenu.
                ShopEntry[] entries = new ShopEntry[]{
                    new UndoPurchaseItem(10, 50),
                    new IdeaShopItem(1, 100),
                    new UndoIdeasPackItem(50, 5, 500),
                    new UnlockChaptersItem(5000),
                    new GoldPackShopEntry("com.prinenor.tedthejumper.googleplay.gold_1000", 1000, 0),
                    new GoldPackShopEntry("com.prinenor.tedthejumper.googleplay.gold_3000", 3000, 1),
                    new GoldPackShopEntry("com.prinenor.tedthejumper.googleplay.gold_10000", 10000, 2),
                    new PremiumShopEntry("com.prinenor.tedthejumper.googleplay.premium")
                };

                // The menu gets the shared billing client together with these entries.
                return new ShopMenu(billing, entries, 0, 1, 3, 7);
            }

            @Override
            public Advertisement createTracker(AssetElement element) {
                // Each call builds a new full-screen ad on the shared ad provider under the
                // location name "default".
                return new FullScreenAd(chartboost, "default", 2, 5, 2, 30.0f, 120.0f, 60.0f);
            }

            @Override
            public Readiness createAnalytics(AssetElement element) {
                // rateApp opens this app's store page and reports whether any activity could be
                // started for it.
                return new Readiness() {
                    @Override
                    public boolean rateApp() {
                        boolean success = true;

                        String appPkg = getApplicationContext().getPackageName();

                        Intent launchMe = new Intent("android.intent.action.VIEW");
                        // NO_HISTORY keeps the store screen out of the back stack. NEW_TASK with
                        // MULTIPLE_TASK starts it in a fresh task separate from the game.
                        launchMe.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        try {
                            MainGame.logger.log("Try MARKET:// AppRater");
                            launchMe.setData(Uri.parse("market://details?id=" + appPkg));
                            startActivity(launchMe);
                        } catch (Throwable e) {
                            // No store app available, fall back to the web store page
                            try {
                                MainGame.logger.log("Try browser AppRater");
                                // The same intent, with the same flags, is reused with an https
                                // link to the web store page.
                                launchMe.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg));
                                startActivity(launchMe);
                            } catch (Throwable e2) {
                                // Reached only when both launch attempts throw, so rateApp returns
                                // false only then.
                                success = false;
                            }
                        }

                        return success;
                    }
                };
            }
        };
	}
}
