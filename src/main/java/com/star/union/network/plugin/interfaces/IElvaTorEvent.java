package com.star.union.network.plugin.interfaces;

import android.content.Context;

import java.util.Map;

public interface IElvaTorEvent extends IElvaTorPlugin {

    void trackLogin(Context context);

    void trackRegister(Context context, String tips);

    /**
     * price is a double here but a String in trackPay.
     */
    void purchase(String orderId, String goodsId, double price, String currencyCode, String tracker);

    void trackLevel(Context context, String tips, String eventName);

    void trackShare(Context context, String channel);

    void trackInvite(Context context);

    /**
     * The map is raw. StarAccount passes String keys such as account_id and time.
     */
    void trackEvent(Context context, String eventName, Map params);

    String getAppsFlyerId(Context context);

    void fireBaseEvent(String type ,String name, String value);

    void trackPay(Context context,String currency,String orderId, String productId, String productName, String goodsId, String price);

}
