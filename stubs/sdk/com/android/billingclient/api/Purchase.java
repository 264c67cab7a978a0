// Stand-in for Google Play billing: a purchase the store recorded, with its order id, token and
// the JSON the store signed for it.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class Purchase {

    private final String orderId;
    private final String purchaseToken;
    private final String originalJson;

    Purchase(String orderId, String purchaseToken, String originalJson) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * JSON object with orderId, packageName, productId, purchaseTime (epoch ms), purchaseToken,
     * and obfuscatedAccountId / obfuscatedProfileId when the app set them.
     */
    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    /** The purchases that queryPurchases found, with the query's response code. */
    public static final class PurchasesResult {

        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        @Nullable
        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
