/*
 * Platform hooks MainGame uses to build its services. Every platform must provide the abstract
 * methods; the others have defaults that suit a platform with no shop, analytics, fullscreen
 * control or demo mode. MainGame calls them during create and initUnderSplashScreen and passes the
 * scope node that each service belongs to.
 */
package com.pelsatix.core;

import com.badlogic.gdx.Input;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.ads.Advertisement;
import com.pelsatix.engine.ads.NoAd;
import com.pelsatix.engine.analytics.EventTracker;
import com.pelsatix.engine.errors.ErrorHandler;
import com.pelsatix.engine.scene.Showable;
import com.pelsatix.engine.status.Readiness;
import com.pelsatix.ttj.leaderboards.LeaderboardService;
import com.pelsatix.ttj.shop.ShopMenu;

public abstract class PlatformServices {
    public abstract ErrorHandler createSettings(AssetElement scope);

    public abstract EventTracker createLoader(AssetElement scope);

    public abstract Clock getClock();

    public String getAppId() {
        return null;
    }

    /**
     * Returning null makes MainGame mark the user premium.
     */
    public ShopMenu createShop(AssetElement scope) {
        return null;
    }

    public abstract LeaderboardService createLeaderboards(AssetElement scope);

    public abstract Showable createAds(AssetElement scope);

    public Advertisement createTracker(AssetElement scope) {
        return new NoAd();
    }

    public Readiness createAnalytics(AssetElement scope) {
        return null;
    }

    public boolean isDemo() {
        return false;
    }

    public Dialog getDialogs() {
        // The default dialog forwards to the libGDX text input prompt, which reports back to the
        // given listener.
        return new Dialog() {
            @Override
            public void show(Input.TextInputListener stage, String text, String yesButton, String noButton) {
                com.badlogic.gdx.Gdx.input.getTextInput(stage, text, yesButton, noButton);
            }
        };
    }

    public FullscreenSetter getFullscreenSetter() {
        return null;
    }
}
