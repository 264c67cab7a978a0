package com.star.union.starunion.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.star.union.network.plugin.interfaces.IElvaTorEvent;
import com.star.union.network.utils.Logger;

import java.util.Map;

/**
 * The event plug-in: purchases go to Facebook's app events through ThirdFB, the other events to the
 * log, as no other analytics service is in this code.
 */
public class SuEvent implements IElvaTorEvent {

    @Override
    public void init(Application application, Activity activity) {
        Logger.d("event init");
    }

    @Override
    public void trackLogin(Context context) {
        Logger.d("trackLogin");
    }

    @Override
    public void trackRegister(Context context, String tips) {
        Logger.d("trackRegister " + tips);
    }

    @Override
    public void purchase(String orderId, String goodsId, double price, String currencyCode, String tracker) {
        Logger.d("purchase " + goodsId + " " + price);
        ThirdFB.getInstance().purchase(orderId, goodsId, price, currencyCode, tracker);
    }

    @Override
    public void trackLevel(Context context, String tips, String eventName) {
        Logger.d("trackLevel " + tips + " " + eventName);
    }

    @Override
    public void trackShare(Context context, String channel) {
        Logger.d("trackShare " + channel);
    }

    @Override
    public void trackInvite(Context context) {
        Logger.d("trackInvite");
    }

    @Override
    public void trackEvent(Context context, String eventName, Map params) {
        Logger.d("trackEvent " + eventName + " " + params);
    }

    @Override
    public String getAppsFlyerId(Context context) {
        return "";
    }

    @Override
    public void fireBaseEvent(String type, String name, String value) {
        Logger.d("fireBaseEvent " + type + " " + name + " " + value);
    }

    @Override
    public void trackPay(Context context, String currency, String orderId, String productId, String productName, String goodsId, String price) {
        Logger.d("trackPay " + currency + " " + orderId + " " + productId + " " + productName + " " + goodsId + " " + price);
    }
}
