// Stand-in for the Google Play store behind the billing stand-in: the product catalogue, which
// an example or a test fills as the Play Console would, and the purchases not yet consumed.
//
// It never takes payment: charge() answers false, so every purchase flow ends as cancelled by
// the user. Only test code may make it pay, by installing with setInstance() a subclass whose
// charge() answers true. State lives in the installed instance: addProduct(), clear() and
// getUnconsumedPurchases() act on it, so fill the catalogue after setInstance().
package com.android.billingclient.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PlayStore {

    private static PlayStore instance = new PlayStore();

    private final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private final Map<String, Purchase> unconsumed = new LinkedHashMap<>();
    private long orderCount;

    protected PlayStore() {
    }

    /** Installs the store the billing client talks to; null puts back a new default store. */
    public static synchronized void setInstance(@Nullable PlayStore store) {
        instance = store == null ? new PlayStore() : store;
    }

    static synchronized PlayStore getInstance() {
        return instance;
    }

    /** Adds (or replaces) a one-time product; price is the text shown to the user, e.g. "$0.99". */
    public static void addProduct(@NonNull String sku, @NonNull String title, @NonNull String description,
                                  @NonNull String price, long priceAmountMicros, @NonNull String priceCurrencyCode) {
        PlayStore store = getInstance();
        synchronized (store) {
            store.catalogue.put(sku, new SkuDetails(sku, title, description, price, priceAmountMicros,
                    priceCurrencyCode));
        }
    }

    /** Empties the installed store: catalogue, unconsumed purchases and order numbering. */
    public static void clear() {
        PlayStore store = getInstance();
        synchronized (store) {
            store.catalogue.clear();
            store.unconsumed.clear();
            store.orderCount = 0;
        }
    }

    /** The installed store's purchases that are not consumed yet, oldest first. */
    @NonNull
    public static List<Purchase> getUnconsumedPurchases() {
        return getInstance().unconsumed();
    }

    /**
     * Takes payment for the product from the user of the given activity. The store never pays:
     * this answers false. A test subclass may override it to answer true.
     */
    protected boolean charge(@NonNull Activity activity, @NonNull SkuDetails sku, @Nullable String obfuscatedProfileId) {
        return false;
    }

    synchronized List<SkuDetails> findProducts(List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && !found.contains(details)) {
                found.add(details);
            }
        }
        return found;
    }

    /** Runs the payment; returns the recorded purchase, or null when it was not paid. */
    @Nullable
    Purchase buy(Activity activity, BillingFlowParams params) {
        SkuDetails sku = params.getSkuDetails();
        if (!charge(activity, sku, params.getObfuscatedProfileId())) {
            return null;
        }
        synchronized (this) {
            String orderId = "GPA." + (++orderCount);
            String token = UUID.randomUUID().toString();
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("orderId", orderId);
            json.put("packageName", activity.getPackageName());
            json.put("productId", sku.getSku());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", token);
            if (params.getObfuscatedAccountId() != null) {
                json.put("obfuscatedAccountId", params.getObfuscatedAccountId());
            }
            if (params.getObfuscatedProfileId() != null) {
                json.put("obfuscatedProfileId", params.getObfuscatedProfileId());
            }
            Purchase purchase = new Purchase(orderId, token, new JSONObject(json).toString());
            unconsumed.put(token, purchase);
            return purchase;
        }
    }

    synchronized boolean consume(String purchaseToken) {
        return unconsumed.remove(purchaseToken) != null;
    }

    synchronized List<Purchase> unconsumed() {
        return new ArrayList<>(unconsumed.values());
    }
}
