/*
 * Checked exception for billing failures that also keeps the billing instance it came from.
 */
package com.pelsatix.android.integrations.billing;

class BillingException extends Exception {
    final PlayMarketBilling billing;

    public BillingException(PlayMarketBilling billing, String message, Throwable t) {
        super(message, t);
        this.billing = billing;
    }
}
