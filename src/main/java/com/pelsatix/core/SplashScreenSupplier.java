/*
 * Supplies a screen on demand: each getScreen call builds a new SplashScene from the shared
 * MainGame instance, the main menu's default factory and the platform's app id, so no scene is
 * reused between calls.
 */
package com.pelsatix.core;

import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.scenes.SplashScene;

class SplashScreenSupplier implements ScreenSupplier {
    final MainGame game;
    SplashScreenSupplier(MainGame game) {
        this.game = game;
    }

    @Override public GameScreen getScreen() {
        return new SplashScene(
            MainGame.instance,
            MainMenuScene.defaultFactory(),
            MainGame.platform.getAppId()
        );
    }
}
