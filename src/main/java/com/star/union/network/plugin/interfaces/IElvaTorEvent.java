/*
 * The contract for an analytics plugin: login, register, level, share, invite, purchase and pay
 * tracking, generic named events with a parameter map, and a tracking id lookup.
 */
package com.star.union.network.plugin.interfaces;

import android.content.Context;

import java.util.Map;

public interface IElvaTorEvent extends IElvaTorPlugin {

    void trackLogin(Context context);

    void trackRegister(Context context, String channel);

    void purchase(String currency, String productId, double price, String productName, String purchaseTime);

    void trackLevel(Context context, String role, String level);

    void trackShare(Context context, String channel);

    void trackInvite(Context context);

    /**
     * params is a raw Map; StarAccount passes String keys with Long values for account_id and
     * time.
     */
    void trackEvent(Context context, String eventName, Map params);

    String getAppsFlyerId(Context context);

    void fireBaseEvent(String eventName ,String name, String value);

    /**
     * Revenue is passed as text, not as a number.
     */
    void trackPay(Context context,String revenue,String productId, String productName, String productType, String currency, String orderId);

}
