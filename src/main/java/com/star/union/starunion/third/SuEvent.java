/*
 * Implements the event plug-in interface with handlers that each write one debug line built from
 * their arguments. Logger drops those lines unless debug is on, so in a release set-up only
 * purchase does more than log, by passing its five arguments unchanged to the ThirdFB singleton.
 */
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
    public void trackRegister(Context context, String channel) {
        Logger.d("trackRegister " + channel);
    }

    @Override
    public void purchase(String currency, String productId, double price, String productName, String purchaseTime) {
        Logger.d("purchase " + productId + " " + price);
        // The log line comes first, so the purchase is logged even if the Facebook call throws.
        ThirdFB.getInstance().purchase(currency, productId, price, productName, purchaseTime);
    }

    @Override
    public void trackLevel(Context context, String role, String level) {
        Logger.d("trackLevel " + role + " " + level);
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
        // params is a raw Map and is printed through its toString, so the keys and values show up
        // in the log as they are.
        Logger.d("trackEvent " + eventName + " " + params);
    }

    @Override
    public String getAppsFlyerId(Context context) {
        // Always "", as there is no AppsFlyer id in this plug-in.
        return "";
    }

    @Override
    public void fireBaseEvent(String eventName, String name, String value) {
        Logger.d("fireBaseEvent " + eventName + " " + name + " " + value);
    }

    /**
     * Only logs: unlike purchase, a payment reported here never reaches ThirdFB.
     */
    @Override
    public void trackPay(Context context, String revenue, String productId, String productName, String productType, String currency, String orderId) {
        Logger.d("trackPay " + revenue + " " + productId + " " + productName + " " + productType + " " + currency + " " + orderId);
    }
}
