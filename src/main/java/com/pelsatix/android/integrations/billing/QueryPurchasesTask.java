/*
 * Pages through the store's owned in-app purchases on the billing executor. Each receipt and its
 * signature are handed to processReceipt under the MainGame.instance lock. Each call passes the
 * continuation token from the previous page, starting with null, and the loop ends when no
 * nonempty token comes back.
 */
package com.pelsatix.android.integrations.billing;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelsatix.core.MainGame;

import java.util.ArrayList;

class QueryPurchasesTask implements Runnable {
    final PlayMarketBilling owner;

    QueryPurchasesTask(PlayMarketBilling owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Thread.interrupted())
            return;

        owner.log("queryPurchases async");
        String continuationToken = null;
        try {
            do {
                // Interrupts are checked before and after each remote call, so a shutdown stops
                // paging between pages.
                if (Thread.interrupted())
                    return;

                owner.log("Calling getPurchases with continuation token: " + continuationToken);
                Bundle purchasesInfo = owner.service.a(3, owner.context.getPackageName(), "inapp", continuationToken);
                ArrayList<String> responseList = purchasesInfo.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = purchasesInfo.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                if (Thread.interrupted())
                    return;

                // Receipts and signatures are paired by index, so both lists must exist with equal
                // length; otherwise the page is skipped and the token is reset to null, which ends
                // the loop.
                if (responseList == null || signatureList == null || responseList.size() != signatureList.size()) {
                    owner.log("queryPurchases error with response = " + owner.getResponseCode(purchasesInfo));
                    continuationToken = null;
                } else {
                    // query ok
                    synchronized (MainGame.instance) {
                        owner.log("queryPurchases sync for continuation token = " + continuationToken);

                        int size = responseList.size();
                        for (int i = 0; i < size; i++) {
                            String responseData = responseList.get(i);
                            String signature = signatureList.get(i);
                            owner.processReceipt(responseData, signature);
                        }
                    }
                    continuationToken = purchasesInfo.getString("INAPP_CONTINUATION_TOKEN");
                }
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (Throwable t) {
            owner.logError(new BillingException(owner, "queryPurchases async exception", t));
        }
    }
}
