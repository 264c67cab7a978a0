/*
 * Reads the three plug-in class names from the application's manifest meta-data in create and
 * hands them out through getters.
 */
package com.star.union.network;

import android.content.Context;

import com.star.union.network.utils.StarUnionUtil;

/**
 * Class names of the plug-ins, from the manifest meta-data com.elvator.sdk.AccountPlugin,
 * com.elvator.sdk.EventPlugin and com.elvator.sdk.AdPlugin; null where one is absent.
 */
public class PluginParams {
    private String accountPlugin;
    private String event;
    private String ad;

    /**
     * Package-private factory; readMetaDataFromApplication turns any meta-data value into text, so
     * a number stored under a key comes back as its decimal string.
     */
    static PluginParams create(Context context) {
        PluginParams params = new PluginParams();
        params.accountPlugin = StarUnionUtil.readMetaDataFromApplication(context, "com.elvator.sdk.AccountPlugin");
        params.event = StarUnionUtil.readMetaDataFromApplication(context, "com.elvator.sdk.EventPlugin");
        params.ad = StarUnionUtil.readMetaDataFromApplication(context, "com.elvator.sdk.AdPlugin");
        return params;
    }

    public String getAccountPlugin() {
        return accountPlugin;
    }

    public String getEvent() {
        return event;
    }

    public String getAd() {
        return ad;
    }
}
