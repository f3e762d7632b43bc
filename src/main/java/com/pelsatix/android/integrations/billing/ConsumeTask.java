/*
 * Runnable queued on the billing executor that passes a purchase token to the owner's service and
 * logs the outcome. A nonzero return is reported with its text description, and any thrown error
 * is wrapped and sent to the owner's error log.
 */
package com.pelsatix.android.integrations.billing;

class ConsumeTask implements Runnable {
    final PlayMarketBilling owner;
    final String token;
    final String sku;

    ConsumeTask(PlayMarketBilling owner, String token, String sku) {
        this.owner = owner;
        this.token = token;
        this.sku = sku;
    }

    @Override
    public void run() {
        if (Thread.interrupted())
            return;

        try {
            int response = owner.service.b(3, owner.context.getPackageName(), token);
            if (response != 0) {
                owner.log("Error consuming sku = " + sku + ", responseDesc =  " + owner.responseDescription(response));
            } else {
                owner.log("consume async for sku = " + sku + ", token = " + token);
            }
        } catch (Throwable t) {
            owner.logError(new BillingException(owner, "consume async exception", t));
        }
    }
}
