package com.pelsatix.ttj.shop;

import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;

class ShopMenu$1 implements ScreenSupplier {
    final ShopMenu shopMenu;

    ShopMenu$1(ShopMenu menu) {
        shopMenu = menu;
    }

    /**
     * Builds a new ShopScene for this menu on every call.
     */
    @Override
    public GameScreen getScreen() {
        return new ShopScene(shopMenu);
    }
}
