// Stand-in for Google Play billing: which products (ids and type) to ask the store about.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    private final List<String> skus;
    private final String skuType;

    private SkuDetailsParams(List<String> skus, String skuType) {
        this.skus = skus;
        this.skuType = skuType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Package-private and named getSkus in this stub; the billing library has a public
     * getSkusList, so callers outside this package cannot read it.
     */
    List<String> getSkus() {
        return skus;
    }

    String getSkuType() {
        return skuType;
    }

    public static final class Builder {

        private List<String> skus;
        private String skuType;

        private Builder() {
        }

        @NonNull
        public Builder setSkusList(@NonNull List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String skuType) {
            this.skuType = skuType;
            return this;
        }

        @NonNull
        public SkuDetailsParams build() {
            if (skus == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            return new SkuDetailsParams(skus, skuType);
        }
    }
}
