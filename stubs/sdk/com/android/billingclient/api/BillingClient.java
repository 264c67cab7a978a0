// Stand-in for Google Play billing: the app's connection to the store (see PlayStore). The
// asynchronous calls do their work and call back in one message posted to the main looper, as
// the real library answers on the main thread; queryPurchases answers at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public static final class BillingResponseCode {

        public static final int SERVICE_TIMEOUT = -3;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {

        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    /** Connects to the store; the listener is told OK. */
    public void startConnection(@NonNull BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    /** Answers OK with the catalogue's products among the asked ids (in-app type only). */
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener listener) {
        PlayStore store = PlayStore.getInstance();
        mainHandler.post(() -> {
            List<SkuDetails> found = SkuType.INAPP.equals(params.getSkuType())
                    ? store.findProducts(params.getSkus()) : new ArrayList<>();
            listener.onSkuDetailsResponse(ok(), found);
        });
    }

    /**
     * Opens the purchase flow and answers OK. The outcome goes to the PurchasesUpdatedListener:
     * OK with the purchase when the store charged, USER_CANCELED with no purchases when it did not.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        PlayStore store = PlayStore.getInstance();
        mainHandler.post(() -> {
            Purchase purchase = store.buy(activity, params);
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase was not paid"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
            }
        });
        return ok();
    }

    /** The purchases not consumed yet (in-app type only), answered at once. */
    @NonNull
    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        List<Purchase> purchases = SkuType.INAPP.equals(skuType)
                ? PlayStore.getInstance().unconsumed() : new ArrayList<>();
        return new Purchase.PurchasesResult(BillingResponseCode.OK, purchases);
    }

    /** Consumes the purchase with the given token: OK, or ITEM_NOT_OWNED for an unknown token. */
    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        PlayStore store = PlayStore.getInstance();
        String token = params.getPurchaseToken();
        mainHandler.post(() -> {
            BillingResult result = store.consume(token)
                    ? ok() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
            listener.onConsumeResponse(result, token);
        });
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
