/*
 * Refreshable hook that logs the language change and has the splash screen regenerate its fonts on
 * each refresh.
 */
package com.pelsatix.core;

import com.pelsatix.engine.Refreshable;

class LanguageRefresher implements Refreshable {
    final MainGame game;
    LanguageRefresher(MainGame game) {
        this.game = game;
    }

    @Override public void refresh() {
        MainGame.logger.log("Game.onLanguageChange");
        MainGame.splashScreen.regenerateFonts();
    }
}
