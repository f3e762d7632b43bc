/*
 * Refreshes product details by sending every known sku to the owner's service on the billing
 * executor. Under the MainGame.instance lock it then copies price, title and description into each
 * matching item and clears items the store did not return. A missing DETAILS_LIST is logged with
 * the bundle's response code and leaves the items untouched.
 */
package com.pelsatix.android.integrations.billing;

import android.os.Bundle;

import com.pelsatix.engine.purchase.Purchasable;
import com.pelsatix.core.MainGame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

class QueryProductsTask implements Runnable {
    final PlayMarketBilling owner;

    QueryProductsTask(PlayMarketBilling owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Thread.interrupted())
            return;

        owner.log("queryProducts async");
        try {
            final Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(owner.items.keySet()));
            final Bundle skuDetails = owner.service.a(3, owner.context.getPackageName(), "inapp", querySkus);
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

            if (responseList == null) {
                owner.log("queryProducts error with response = " + owner.getResponseCode(skuDetails));
            } else {
                // query to prices service ok
                if (Thread.interrupted())
                    return;

                // The interrupt check just above lets a shutdown skip taking the lock and updating
                // items after a slow remote call.
                synchronized (MainGame.instance) {
                    owner.log("queryProducts sync");
                    // Starts with all known skus and removes each one the store returns; for
                    // example, items a and b with a response for a and c updates a, logs c as
                    // unknown and clears b.
                    Set<String> notValidatedSkus = new HashSet<String>(owner.items.keySet());
                    for (String thisResponse : responseList) {
                        // A malformed entry or missing field throws out of the loop into the outer
                        // catch, so later entries are not applied and no item is cleared.
                        JSONObject object = new JSONObject(thisResponse);
                        String productId = object.getString("productId");
                        String priceString = object.getString("price");
                        String title = object.getString("title");
                        String description = object.getString("description");

                        Purchasable p = owner.items.get(productId);
                        if (p == null) {
                            owner.log("Unknown sku " + productId);
                        } else {
                            owner.log(String.format("Validated sku: %s, priceString = %s, title = %s, description = %s", productId, priceString, title, description));
                            p.setPurchased(priceString, title, description);
                            notValidatedSkus.remove(productId);
                        }
                    }
                    for (String sku : notValidatedSkus) {
                        owner.log("Non-validated sku: " + sku);
                        Purchasable p = owner.items.get(sku);
                        p.clear();
                    }
                }
            }
        } catch (Throwable t) {
            owner.logError(new BillingException(owner, "queryProducts exception", t));
        }
    }
}
