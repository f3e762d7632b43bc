// Stand-in for the Play Store's in-app billing service (BIND intent): answers as for a user who pays nothing.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.a.a.a.b;

import org.json.JSONObject;

import java.util.ArrayList;

public class InAppBillingService extends Service {
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    // Tests may replace the store's answers; the game and the start never do.
    public static b store = new Store();

    @Override
    public IBinder onBind(Intent intent) {
        return store;
    }

    public static class Store extends b {
        @Override
        public int a(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 ? 0 : 3;
        }

        @Override
        public Bundle a(int apiVersion, String packageName, String type, Bundle skus) {
            ArrayList<String> details = new ArrayList<String>();
            try {
                // Every requested SKU gets a "$0.99" price with its own id as title and
                // description, not the store's listing.
                for (String sku : skus.getStringArrayList("ITEM_ID_LIST"))
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", "$0.99")
                            .put("title", sku).put("description", sku).toString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Bundle result = code(0);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        // The user cancels every purchase.
        @Override
        public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // No BUY_INTENT comes back, where the Play Store returns one to launch the purchase
            // screen.
            return code(1);
        }

        @Override
        public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = code(0);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return result;
        }

        // Nothing is owned, so nothing can be consumed.
        @Override
        public int b(int apiVersion, String packageName, String purchaseToken) {
            return 8;
        }

        static Bundle code(int responseCode) {
            Bundle r = new Bundle();
            r.putInt("RESPONSE_CODE", responseCode);
            return r;
        }
    }
}
