// Stand-in for Google Play billing: one product of the store's catalogue (see PlayStore), as
// the store describes it to the app.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class SkuDetails {

    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String title, String description, String price, long priceAmountMicros,
               String priceCurrencyCode) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    @NonNull
    public String getSku() {
        return sku;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    /** The price as shown to the user, e.g. "$0.99". */
    @NonNull
    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    @NonNull
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /** The catalogue holds one-time products only, so this is always BillingClient.SkuType.INAPP. */
    @NonNull
    public String getType() {
        return BillingClient.SkuType.INAPP;
    }
}
