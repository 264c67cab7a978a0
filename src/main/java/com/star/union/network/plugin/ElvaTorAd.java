package com.star.union.network.plugin;

import android.app.Activity;
import android.app.Application;

import com.star.union.network.entity.response.InitResponse;
import com.star.union.network.plugin.interfaces.IElvaTorPlugin;

/**
 * Singleton front for the ad plug-in, loaded by class name once the ad config has come.
 */
public class ElvaTorAd extends ElvaTorBase {

    private static final ElvaTorAd instance = new ElvaTorAd();

    public static ElvaTorAd getInstance() {
        return instance;
    }

    private IElvaTorPlugin ad;

    @Override
    public boolean init(InitResponse response, String className, Application application, Activity activity) {
        // The manifest names no ad plug-in unless the game ships one.
        if (className == null) {
            return false;
        }
        try {
            ad = (IElvaTorPlugin) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        ad.init(application, activity);
        return true;
    }
}
