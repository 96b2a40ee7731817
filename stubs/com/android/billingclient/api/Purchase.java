/*
 * Stand-in for the Play billing library 2.x/3.x (not served in this API). Play billing is not
 * rebuilt here: this client answers as for a user who has paid nothing.
 */
package com.android.billingclient.api;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;

    Purchase(String sku, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
