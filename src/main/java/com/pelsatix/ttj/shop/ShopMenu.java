/*
 * Holds every shop entry and the purchase manager. The constructor resolves four special entries
 * by index and hands all entries and the user's processed receipts to the manager. Opening the
 * shop pushes a supplier that builds a new ShopScene each time it is asked. startDailyQuiz shows
 * the quiz popup at most once per calendar day, and not on the first start.
 */
package com.pelsatix.ttj.shop;

import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.engine.purchase.PurchaseManager;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.core.MainGame;

import java.util.Calendar;

public final class ShopMenu {
    private final PurchaseManager purchaseManager;
    public final ShopEntry[] items;
    public final ShopEntry undoItem;
    public final ShopEntry ideaItem;
    public final ShopEntry unlockChaptersItem;
    public final ShopEntry premiumItem;

    /**
     * Each index must be valid for items. Two roles may point at the same entry.
     */
    public ShopMenu(PurchaseManager purchaseManager, ShopEntry[] items, int undoItem, int ideaItem, int unlockChaptersItem, int premiumItem) {
        this.purchaseManager = purchaseManager;
        this.items = items;
        this.undoItem = items[undoItem];
        this.ideaItem = items[ideaItem];
        this.unlockChaptersItem = items[unlockChaptersItem];
        this.premiumItem = items[premiumItem];

        this.purchaseManager.init(this.items, MainGame.user.IAPAlreadyProcessedReceipts);
    }

    public void restorePurchases() {
        purchaseManager.restorePurchases();
    }

    public void openShop() {
        // A supplier defers building ShopScene until getScreen is called.
        MainGame.pushScreen(new ShopSceneSupplier(this));
    }

    public void startDailyQuiz(UIScene scene) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        // one key per calendar day, so the quiz runs at most once a day
        int timestamp = day + year * 366;
        // The day key is stored before the popup opens, so closing the quiz early still uses up
        // that day.
        if (MainGame.user.startCount > 1 && timestamp != MainGame.user.lastQuizTS) {
            MainGame.user.lastQuizTS = timestamp;
            MainGame.logger.log("Quiz!");
            new QuizScene().show(scene);
        } else {
            MainGame.logger.log("No quiz yet");
        }
    }

    static class ShopSceneSupplier implements ScreenSupplier {
        final ShopMenu shopMenu;

        ShopSceneSupplier(ShopMenu menu) {
            shopMenu = menu;
        }

        @Override
        public GameScreen getScreen() {
            return new ShopScene(shopMenu);
        }
    }
}
