// Stand-in for Google Play Billing's Purchase; a test builds one for BillingClient.StandIn.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;

    /** purchaseState: 1 purchased, 2 pending. */
    public Purchase(String sku, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
