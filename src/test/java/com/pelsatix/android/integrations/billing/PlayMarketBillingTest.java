/*
 * Robolectric tests of PlayMarketBilling.processReceipt against a shop with one gold pack and one
 * premium entry. setUp places the static MainGame services a purchase touches (user, assets,
 * loader and shop) onto a fresh activity, then builds billing with the store key from resources.
 * Receipts are JSON strings built here, so each test chooses the product, purchase state and order
 * id. The assertions read gold, premium status and the user's set of processed order ids.
 */
package com.pelsatix.android.integrations.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pelsatix.android.integrations.flurry.FlurryAnalytics;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.User;
import com.pelsatix.core.host.ListeningActivity;
import com.pelsatix.engine.AssetService;
import com.pelsatix.engine.node.Node;
import com.pelsatix.ttj.shop.GoldPackShopEntry;
import com.pelsatix.ttj.shop.PremiumShopEntry;
import com.pelsatix.ttj.shop.ShopEntry;
import com.pelsatix.ttj.shop.ShopMenu;
import com.prinenor.tedthejumper.googleplay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Money purchases: a receipt grants gold or premium only when it is paid and its signature verifies.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMarketBillingTest {
    static final String GOLD = "com.prinenor.tedthejumper.googleplay.gold_1000";
    static final String PREMIUM = "com.prinenor.tedthejumper.googleplay.premium";
    PlayMarketBilling billing;

    // The shop and billing as Launcher joins them, with the store key from the resources.
    @Before
    public void setUp() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).get();
        // Constructed before the static fields below are assigned; the instance itself is not
        // kept.
        new MainGame(false);
        // This assignment compiles only because ListeningActivity is a libGDX Application, and
        // engine code that reads Gdx.app then sees this activity.
        Gdx.app = activity;
        MainGame.assets = new AssetService(new Node(), false, null);
        MainGame.loader = new FlurryAnalytics(activity, "flurry", false);
        // One test expects 1000 gold after no grant and the other 2000 after one 1000-gold grant,
        // so a new user's gold starts at 1000.
        MainGame.user = new User("test", () -> 7L);
        billing = new PlayMarketBilling(activity, activity.getString(R.string.playstore_rsa_key));
        // The gold pack adds 1000 gold, the amount both tests' assertions count in.
        MainGame.shop = new ShopMenu(billing, new ShopEntry[]{new GoldPackShopEntry(GOLD, 1000, 0), new PremiumShopEntry(PREMIUM)}, 0, 0, 1, 1);
    }

    /**
     * The tests pass 0 for paid orders, and 1 and 2 for orders named as cancelled and refunded.
     */
    static String receipt(String sku, int purchaseState, String orderId) {
        return "{\"productId\":\"" + sku + "\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token\",\"orderId\":\"" + orderId + "\"}";
    }

    @Test
    public void unpaidOrUnverifiedReceiptGrantsNothing() {
        // debug is still false here, so both receipts face the signature check: one carries a
        // signature that is not valid for this key, and the other an empty one.
        billing.processReceipt(receipt(GOLD, 0, "paid-gold"), "c2lnbmF0dXJl");
        billing.processReceipt(receipt(PREMIUM, 0, "paid-premium"), "");
        // Debug builds skip the check for an empty signature; an unpaid receipt still grants nothing.
        MainGame.debug = true;
        billing.processReceipt(receipt(GOLD, 1, "cancelled-gold"), "");
        billing.processReceipt(receipt(PREMIUM, 2, "refunded-premium"), "");

        assertEquals(1000, MainGame.user.getGold());
        assertFalse(MainGame.user.isPremium());
        // Rejected orders are not recorded as processed.
        assertFalse(MainGame.user.IAPAlreadyProcessedReceipts.contains("paid-gold"));
        assertFalse(MainGame.user.IAPAlreadyProcessedReceipts.contains("cancelled-gold"));
    }

    // The same path grants a paid receipt whose check passes, and only once per order.
    @Test
    public void paidReceiptGrantsOnce() {
        MainGame.debug = true;
        billing.processReceipt(receipt(GOLD, 0, "paid-gold"), "");
        // The same orderId comes twice; the second call must be skipped, so gold rises by 1000
        // only once, to 2000.
        billing.processReceipt(receipt(GOLD, 0, "paid-gold"), "");
        billing.processReceipt(receipt(PREMIUM, 0, "paid-premium"), "");

        assertEquals(2000, MainGame.user.getGold());
        assertTrue(MainGame.user.isPremium());
        assertTrue(MainGame.user.IAPAlreadyProcessedReceipts.contains("paid-gold"));
    }
}
