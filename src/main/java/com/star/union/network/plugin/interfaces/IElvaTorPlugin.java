package com.star.union.network.plugin.interfaces;

import android.app.Activity;
import android.app.Application;

/**
 * What every plug-in that the SDK loads by class name is set up with.
 */
public interface IElvaTorPlugin {

    void init(Application application, Activity activity);

}
