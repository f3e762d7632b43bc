/*
 * Runnable on the billing executor that asks the owner's service for a buy bundle for one sku. If
 * the bundle's response code is 0, it launches the pending intent the bundle holds from the
 * owner's activity; failures are logged rather than thrown.
 */
package com.pelsatix.android.integrations.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

class InitiatePurchaseTask implements Runnable {
    final PlayMarketBilling owner;
    final String sku;

    InitiatePurchaseTask(PlayMarketBilling owner, String sku) {
        this.owner = owner;
        this.sku = sku;
    }

    @Override
    public void run() {
        if (Thread.interrupted())
            return;

        owner.log("initiatePurchase async");
        try {
            final Bundle buyIntentBundle = owner.service.a(3, owner.context.getPackageName(), sku, "inapp", "");
            int response = owner.getResponseCode(buyIntentBundle);
            if (response != 0) {
                owner.log("Unable to buy item with sku = " + sku + ", response: " + owner.responseDescription(response));
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Request code 1937415 must match the one PlayMarketBilling.handleResult checks,
                // or the purchase result is never processed.
                owner.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1937415, new Intent(), 0, 0, 0);
                owner.log("Initiated purchase for sku = " + sku);
            }
        } catch (Throwable t) {
            owner.logError(new BillingException(owner, "initiatePurchase failed for sku " + sku + ", exception", t));
        }
    }
}
