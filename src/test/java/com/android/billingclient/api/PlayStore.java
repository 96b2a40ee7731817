package com.android.billingclient.api;

import java.util.Collections;

/** What only a test may do with the billing stand-in: own a product, or buy one. */
public final class PlayStore {

    public static void own(String sku) {
        BillingClient.history.add(new PurchaseHistoryRecord(sku));
    }

    public static void purchase(BillingClient client, String sku) {
        own(sku);
        client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
            Collections.singletonList(new Purchase(sku, "token", Purchase.PurchaseState.PURCHASED)));
    }

    public static void fail(BillingClient client) {
        client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.ERROR), null);
    }

    public static void reset() {
        BillingClient.history.clear();
    }
}
