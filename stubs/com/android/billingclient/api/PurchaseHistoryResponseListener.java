/*
 * Stand-in for the Play billing library 2.x/3.x (not served in this API). Play billing is not
 * rebuilt here: this client answers as for a user who has paid nothing.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
