package com.star.union.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.star.union.network.entity.response.InitResponse;
import com.star.union.network.plugin.ElvaTorBase;
import com.star.union.network.plugin.interfaces.IElvaTorEvent;

import java.util.Map;

/**
 * Singleton that forwards tracking calls to an IElvaTorEvent loaded by class name in init. Until
 * init succeeds, every call is a no-op.
 */
public class ElvaTorEvent extends ElvaTorBase {

    private static final ElvaTorEvent instance = new ElvaTorEvent();

    public static ElvaTorEvent getInstance() {
        return instance;
    }

    private IElvaTorEvent event;

    @Override
    public boolean init(InitResponse response, String className, Application application, Activity activity) {
        IElvaTorEvent loaded;
        try {
            // className needs a no-argument constructor and must implement IElvaTorEvent. A
            // missing class, failing constructor or wrong type returns false and leaves event as
            // it was.
            loaded = (IElvaTorEvent) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // This runs outside the try, so an exception thrown here reaches the caller and event
        // stays as it was.
        loaded.init(application, activity);
        event = loaded;
        return true;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValue) {
        if (event != null) {
            event.trackEvent(context, eventName, eventValue);
        }
    }

    public String getAppsFlyerId(Context context) {
        if (event != null) {
            return event.getAppsFlyerId(context);
        }
        // With nothing loaded, this returns an empty string rather than null.
        return "";
    }

    public void trackRegister(Context context, String channel) {
        if (event != null) {
            event.trackRegister(context, channel);
        }
    }

    public void trackLogin(Context context) {
        if (event != null) {
            event.trackLogin(context);
        }
    }

    public void trackPay(Context context, String revenue, String productId, String productName, String productType, String currency, String orderId) {
        if (event != null) {
            event.trackPay(context, revenue, productId, productName, productType, currency, orderId);
        }
    }

    public void trackLevel(Context context, String role, String level) {
        if (event != null) {
            event.trackLevel(context, role, level);
        }
    }

    public void trackShare(Context context, String type) {
        if (event != null) {
            event.trackShare(context, type);
        }
    }

    public void trackInvite(Context context) {
        if (event != null) {
            event.trackInvite(context);
        }
    }

    public void purchase(String currency, String productId, double price, String productName, String purchaseTime) {
        if (event != null) {
            event.purchase(currency, productId, price, productName, purchaseTime);
        }
    }

    public void firebaseEvent(String eventName, String name, String value) {
        if (event != null) {
            event.fireBaseEvent(eventName, name, value);
        }
    }


}
