/*
 * Drives the running game through a Phone to check the shop, the undo-shortage dialog and the
 * daily quiz against the user's gold and item counts. start() boots to the main menu. beside() and
 * tiles() read the drawing and which shop tiles are enabled. InAppBillingService.store is a static
 * that a test may swap for a recording subclass, so it is reset after every test.
 */
package com.pelsatix.ttj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.play.StoryLevelScene;
import com.pelsatix.ttj.scenes.ChapterSelectionScene;
import com.pelsatix.ttj.scenes.MainMenuScene;
import com.pelsatix.ttj.scenes.SettingsScene;
import com.prinenor.tedthejumper.googleplay.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop, the buy-on-shortage dialogs and the daily quiz, played through Launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ShopJobsTest {
    /**
     * Prefix of every SKU the shop asks the store for; the item name is appended to it.
     */
    static final String SKU = "com.prinenor.tedthejumper.googleplay.";

    @After
    public void storeAnswersAsShipped() {
        // The store is static, so without this reset a recording store from one test would carry
        // into the next.
        InAppBillingService.store = new InAppBillingService.Store();
    }

    /**
     * Boots the game, waits for the main menu and then runs 1000 ms more before any tap.
     */
    static Phone start() {
        Phone phone = new Phone();
        phone.runUntil(MainMenuScene.class, 30);
        phone.run(1000);
        return phone;
    }

    /** The text drawn right after the last drawing of the icon: the count beside it. */
    static String beside(Phone phone, String icon) {
        // Scanning starts at the second-to-last entry so i + 1 is always in range. The first match
        // from the end is the icon's last drawing. The text between the next entry's first pair of
        // quotes is returned.
        List<String> drawn = phone.look();
        for (int i = drawn.size() - 2; i >= 0; i--)
            if (drawn.get(i).startsWith("region " + icon + " ")) return drawn.get(i + 1).split("\"")[1];
        throw new AssertionError("no " + icon + " in " + drawn);
    }

    /**
     * Walks the actor tree depth first, appending each ShopItemWidget's enabled flag, so the list
     * follows the order in which the groups hold their children.
     */
    static void tiles(Group group, List<Boolean> enabled) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof ShopItemWidget) enabled.add(((ShopItemWidget) actor).enabled);
            if (actor instanceof Group) tiles((Group) actor, enabled);
        }
    }

    @Test
    public void shopExchangesGoldDimsWhatIsNotAffordableAndSendsMoneyTilesToTheStore() {
        List<String> asked = new ArrayList<>();
        // Records each SKU asked for, then lets the usual store answer.
        InAppBillingService.store = new InAppBillingService.Store() {
            @Override
            public Bundle a(int version, String pkg, String sku, String type, String payload) {
                asked.add(sku);
                return super.a(version, pkg, sku, type, payload);
            }
        };
        Phone phone = start();
        phone.tapOn("region btn_settings");
        phone.runUntil(SettingsScene.class, 5);
        phone.run(500);
        phone.tapOn("region btn_shop");
        phone.runUntil(ShopScene.class, 5);
        phone.run(1000);
        assertEquals("20", beside(phone, "item_undo"));
        assertEquals("4", beside(phone, "item_idea"));

        phone.tapOn("text \"x10\"");
        phone.run(500);
        // The x10 pack costs 50 gold: 1000 falls to 950, and undos rise from 20 to 30.
        assertEquals(950, MainGame.user.getGold());
        assertEquals("30", beside(phone, "item_undo"));
        assertEquals("950", beside(phone, "gold"));
        // Only the 5000-gold unlock is dimmed; the money tiles are on once the store listed them, with its price.
        List<Boolean> enabled = new ArrayList<>();
        tiles(((ShopScene) MainGame.currentScreen()).screen, enabled);
        assertEquals(Arrays.asList(true, true, true, false, true, true, true, true), enabled);
        assertTrue(phone.shows("text \"Buy for\\n$0.99\""));

        // The store answers unpaid: nothing is granted.
        phone.tapOn("text \"x1000\"");
        phone.tapOn("text \"Premium");
        phone.run(1000);
        // Both taps reach the store, each with its full SKU, in tap order.
        assertEquals(Arrays.asList(SKU + "gold_1000", SKU + "premium"), asked);
        assertEquals(950, MainGame.user.getGold());
        assertFalse(MainGame.user.isPremium());

        phone.key("back");
        phone.runUntil(SettingsScene.class, 5);
        phone.run(500);
        // Restore purchases keeps nothing the store doesn't own.
        MainGame.user.setPremium(true);
        MainGame.user.IAPAlreadyProcessedReceipts.add("earlier-order");
        phone.tapOn("text \"Restore");
        phone.run(1000);
        assertFalse(MainGame.user.isPremium());
        assertFalse(MainGame.user.IAPAlreadyProcessedReceipts.contains("earlier-order"));
    }

    @Test
    public void undoDialogClosesOpensTheShopOrBuysAndRetries() {
        Phone phone = start();
        phone.tapOn("text \"Story\"");
        phone.runUntil(ChapterSelectionScene.class, 5);
        phone.run(1000);
        // Taps the middle of the chapter screen; level "1" is then started from the level scene.
        phone.tap(400, 220);
        phone.runUntil(StoryLevelScene.class, 5);
        phone.run(1500);
        phone.tapOn("text \"1\"");
        phone.run(4000);
        // a move to undo, so the retried undo spends one
        phone.key("right");
        phone.run(1500);
        while (MainGame.user.useUndoItem()) ;
        MainGame.user.spendGold(MainGame.user.getGold());

        phone.key("z");
        phone.run(500);
        assertTrue(phone.shows("text \"You have no undos left."));
        // Back closes the dialog without leaving the level.
        phone.key("back");
        phone.run(500);
        assertFalse(phone.shows("region btn_close"));

        phone.key("z");
        phone.run(500);
        // Enter in the dialog opens ShopScene, and back from there returns to the same level.
        phone.key("enter");
        phone.runUntil(ShopScene.class, 5);
        phone.key("back");
        phone.runUntil(StoryLevelScene.class, 5);
        phone.run(500);

        MainGame.user.addGold(1000);
        phone.key("z");
        phone.run(500);
        phone.tapOn("text \"Get 10 for 50 gold\"");
        phone.run(500);
        // Buying 10 costs 50 of the 1000 gold, and the retried undo spends one: 0 + 10 - 1 = 9.
        assertEquals(950, MainGame.user.getGold());
        assertEquals("9", MainGame.user.getUndoItemsText());
        assertFalse(phone.shows("region btn_close"));
    }

    @Test
    public void quizFromTheSecondStartOnceADayCountsThePrizeIntoTheUser() {
        Phone phone = start();
        // The first start never offers the daily gift.
        assertFalse(phone.shows("text \"Daily gift"));
        phone.controller.pause().stop().destroy();

        phone = start();
        phone.run(1500);
        int gold = MainGame.user.getGold();
        // Polls up to 40 times, 100 ms apart, until the screen shows the user's current gold, so
        // the prize is counted both in the user and on screen.
        phone.tapOn("text \"???\"");
        boolean shown = false;
        for (int i = 0; i < 40 && !shown; i++) {
            phone.run(100);
            shown = phone.shows("text \"" + MainGame.user.getGold() + "\"");
        }
        int prize = MainGame.user.getGold() - gold;
        // Prizes are whole multiples of 50 from 50 to 200, so 50, 100, 150 or 200.
        assertTrue("prize " + prize, prize >= 50 && prize <= 200 && prize % 50 == 0);
        assertTrue(shown);
        phone.run(2500);
        // The gift closes by itself within 2500 ms.
        assertFalse(phone.shows("text \"Daily gift"));
        phone.controller.pause().stop().destroy();

        // A third start on the same day offers no quiz again.
        phone = start();
        assertFalse(phone.shows("text \"Daily gift"));
    }
}
