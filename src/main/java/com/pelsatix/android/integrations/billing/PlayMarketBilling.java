/*
 * Connects the game's purchase service to the Play Store billing service. The constructor loads
 * the receipt key and binds to the store, onServiceConnected marks the connection usable once a
 * version-3 check returns 0, and resume then queues product and purchase queries. Every remote
 * call runs as a task on one single-thread executor, so calls execute one at a time in submission
 * order. Receipts from both the query tasks and the purchase activity go through processReceipt,
 * and shared state is guarded by locking on MainGame.instance.
 */
package com.pelsatix.android.integrations.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import com.badlogic.gdx.utils.ObjectSet;
import com.pelsatix.engine.purchase.Consumable;
import com.pelsatix.engine.purchase.PurchaseService;
import com.pelsatix.engine.purchase.Purchasable;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.host.ActivityListener;
import com.pelsatix.core.host.ListeningActivity;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class PlayMarketBilling extends PurchaseService implements ServiceConnection, ActivityListener {
    final ListeningActivity activity;

    /**
     * Single worker thread: tasks never overlap, so a query and a purchase cannot call the service
     * at the same time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set in onServiceConnected and cleared on disconnect; a task that runs after a disconnect
     * finds null here and its own catch logs the failure.
     */
    com.a.a.a.a service;
    Context context;
    private Signature signature;
    private PublicKey publicKey;
    /**
     * True only after the version-3 check passed; it gates restorePurchases, initiatePurchase,
     * resume and handleResult.
     */
    private boolean connected;
    /**
     * Records that bindService was called, so destroy unbinds only once and only if a bind
     * happened.
     */
    private boolean bound;

    public PlayMarketBilling(final ListeningActivity activity, String base64EncodedPublicKey) {
        super("PlayMarket IAP");

        this.activity = activity;
        context = activity.getApplicationContext();
        activity.addListener(this);

        try {
            signature = Signature.getInstance("SHA1withRSA");
            publicKey =
                    KeyFactory.getInstance("RSA").
                            generatePublic(new X509EncodedKeySpec(Base64.decode(base64EncodedPublicKey, Base64.DEFAULT)));
        } catch (Throwable t) {
            // Without a key the store is still bound; every signed receipt then fails verification.
            logError(new BillingException(this, "public key failed with exception", t));
        }
        try {
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Binds only if some installed service answers the store's bind action; when none
            // does, the object is never connected and every purchase call becomes a no-op.
            if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
                log("Billing service is not available");
            } else {
                context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
                bound = true;
                log("service is bound");
            }
        } catch (Throwable t) {
            logError(new BillingException(this, "onStart failed with exception", t));
        }
    }

    @Override
    public void init(Object[] allItems, ObjectSet<String> allSkus) {
        super.init(allItems, allSkus);
        // Covers the case where the service connected before init: resume queries only when both
        // connected and initialized are true, and onServiceConnected covers the opposite order.
        this.resume();
    }

    @Override
    public void restorePurchases() {
        if (connected) {
            super.restorePurchases();
            // Only purchases are re-queried here; product details are refreshed by resume.
            queryPurchases();
        }
    }

    @Override
    public void initiatePurchase(Purchasable p) {
        if (connected) {
            super.initiatePurchase(p);
            final String sku = p.getSku();
            // The sku is read now; the store call and the intent launch happen later on the
            // executor thread.
            executor.submit(new InitiatePurchaseTask(this, sku));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (MainGame.instance) {
            log("Billing service disconnected");
            connected = false;
            service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (MainGame.instance) {
            log("Billing service connected");
            try {
                this.service = com.a.a.a.b.a(service);
                String packageName = context.getPackageName();
                // A return of 0 from this check on the service means version 3 with in-app items
                // is usable; any other value leaves connected false.
                int v3response = this.service.a(3, packageName, "inapp");
                if (v3response != 0) {
                    log("IAB v3 not supported");
                } else {
                    // IAB v3 available
                    log("IAB v3 is initialized");
                    connected = true;
                    this.resume();
                }
            } catch (Throwable t) {
                logError(new BillingException(this, "onServiceConnected with exception", t));
            }
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
        if (connected && initialized) {
            synchronized (MainGame.instance) {
                queryProducts();
                queryPurchases();
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        synchronized (MainGame.instance) {
            // The flag is cleared first so a second destroy does not unbind again; unbind errors
            // are ignored.
            if (bound) {
                bound = false;
                try {
                    context.unbindService(this);
                } catch (Throwable e) {
                }
            }
            try {
                // shutdownNow interrupts the running task and drops queued ones; each task checks
                // Thread.interrupted between steps and returns early, and the wait is capped at 5
                // seconds.
                executor.shutdownNow();
                executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        // Only results for the buy request code from InitiatePurchaseTask are claimed, and only
        // while connected; any other result is declined by returning false.
        if (requestCode != 1937415 || !connected)
            return false;
        synchronized (MainGame.instance) {
            try {
                // Any exception from reading the extras or from the parsing below lands in the
                // catch, which still returns true.
                int responseCode = getResponseCode(data);

                if (resultCode != Activity.RESULT_OK || responseCode != 0) {
                    log("processActivityResult error: resultCode = " + resultCode + ", respoinseDesc = " + responseDescription(responseCode));
                    return true;
                }

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                if (TextUtils.isEmpty(purchaseData)) {
                    log("Ignoring empty data from purchase activity");
                } else {
                    log("Successful result code from purchase activity, data = " + purchaseData + ", signature = " + dataSignature + ", extras = " + data.getExtras());
                    processReceipt(purchaseData, dataSignature);
                }
                return true;
            } catch (Throwable t) {
                logError(new BillingException(this, "Failed to parse purchase data, exception", t));
                return true;
            }
        }
    }

    private void queryProducts() {
        log("submitting queryProducts async");
        executor.submit(new QueryProductsTask(this));
    }

    private void queryPurchases() {
        log("submitting queryPurchases async");
        executor.submit(new QueryPurchasesTask(this));
    }

    private void consume(String sku, String token) {
        log("submitting consume async");
        executor.submit(new ConsumeTask(this, token, sku));
    }

    /**
     * Parses one receipt and reconciles ownership: unknown skus and empty tokens are skipped, the
     * signature is checked, then the order is granted or revoked from purchaseState and
     * isOwned(orderId). Any missing JSON field or verification error is caught and logged; both
     * callers hold the MainGame.instance lock.
     */
    final void processReceipt(String data, String signature) {
        try {
            JSONObject jObject = new JSONObject(data);
            String productId = jObject.getString("productId");
            int purchaseState = jObject.getInt("purchaseState");
            String purchaseToken = jObject.getString("purchaseToken");
            String orderId = jObject.getString("orderId");

            Purchasable p = items.get(productId);
            if (p == null) {
                log("Unavailable sku: " + productId);
            } else if (TextUtils.isEmpty(purchaseToken)) {
                log("processReceipt empty token for sku " + productId);
            } else {
                boolean toBeGranted;
                // debug builds accept receipts without a signature
                if (!MainGame.debug || !TextUtils.isEmpty(signature)) {
                    this.signature.initVerify(publicKey);
                    this.signature.update(data.getBytes());
                    if (!this.signature.verify(Base64.decode(signature, Base64.DEFAULT))) {
                        log("processReceipt verification FAILED for sku " + productId);
                        return;
                    }
                } else {
                    log("Empty signature in debug mode");
                }

                // purchaseState 0 is the only state treated as owned; any other value means the
                // item should not be granted.
                toBeGranted = purchaseState == 0;

                // Consumables are consumed as soon as a verified purchased receipt is seen,
                // whatever the grant check below decides.
                if (p instanceof Consumable && toBeGranted) {
                    log("Consume token = " + purchaseToken + ", sku = " + productId);
                    consume(productId, purchaseToken);
                }

                // Acts only when the stored state differs: state 0 with isOwned false grants,
                // state 0 with isOwned true is ignored as a repeat, and a nonzero state revokes an
                // order that isOwned reports as owned.
                if (toBeGranted == isOwned(orderId)) {
                    log("Ignoring receipt = " + orderId + ", token = " + purchaseToken + ", sku = " + productId + ", toBeGranted = " + toBeGranted);
                } else {
                    log("Grant receipt = " + orderId + ", token = " + purchaseToken + ", sku = " + productId + ", toBeGranted = " + toBeGranted);
                    isAvailable(orderId, toBeGranted);
                    p.setRestored(toBeGranted);
                }
            }
        } catch (Throwable t) {
            logError(new BillingException(this, "Failed to processReceipt, data = " + data + ", signature = " + signature + ", exception", t));
        }
    }

    /**
     * Maps a code to a "code:text" string; store codes 0 to 8 index the first table directly, and
     * other codes above -1000, such as 9 or -5, give "code:Unknown".
     */
    String responseDescription(int responseCode) {
        final String[] responseResults = ("0:OK/1:User Canceled/2:Unknown/" +
                "3:Billing Unavailable/4:Item unavailable/" +
                "5:Developer Error/6:Error/7:Item Already Owned/" +
                "8:Item not owned").split("/");
        final String[] iabHelperResults = ("0:OK/-1001:Remote exception during initialization/" +
                "-1002:Bad response received/" +
                "-1003:Purchase signature verification failed/" +
                "-1004:Send intent failed/" +
                "-1005:User cancelled/" +
                "-1006:Unknown purchase response/" +
                "-1007:Missing token/" +
                "-1008:Unknown error/" +
                "-1009:Subscriptions not available/" +
                "-1010:Invalid consumption attempt").split("/");

        // Codes at or below -1000 index the helper table by distance from -1000: -1003 gives index
        // 3 and its verification text, while -1011 gives index 11, past the 11 entries, so
        // "-1011:Unknown IAB Helper Error".
        if (responseCode <= -1000) {
            int index = -1000 - responseCode;
            return (index >= 0 && index < iabHelperResults.length) ? iabHelperResults[index] : String.valueOf(responseCode) + ":Unknown IAB Helper Error";
        } else if (responseCode < 0 || responseCode >= responseResults.length)
            return String.valueOf(responseCode) + ":Unknown";
        else
            return responseResults[responseCode];
    }

    /**
     * A missing RESPONSE_CODE counts as 0, meaning success; an Integer is returned as is, a Long
     * is narrowed to int, and any other type gives -1.
     */
    int getResponseCode(Bundle b) {
        Object o = b.get("RESPONSE_CODE");
        if (o == null) {
            return 0;
        } else if (o instanceof Integer) {
            return ((Integer) o).intValue();
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        } else {
            return -1;
        }
    }

    int getResponseCode(Intent data) {
        Object o = data.getExtras().get("RESPONSE_CODE");
        if (o == null) {
            return 0;
        } else if (o instanceof Integer) {
            return ((Integer) o).intValue();
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        } else {
            return -1;
        }
    }
}
