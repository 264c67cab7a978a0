/*
 * Base type for plugins that start from an init response, a class name, an application and an
 * activity, and report success as a boolean.
 */
package com.star.union.network.plugin;

import android.app.Activity;
import android.app.Application;

import com.star.union.network.entity.response.InitResponse;

public abstract class ElvaTorBase {

    public abstract boolean init(InitResponse response, String className, Application application, Activity activity);

}
