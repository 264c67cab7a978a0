/*
 * A process-wide singleton that loads an IElvaTorAccount plugin by class name in init and forwards
 * account calls to it. Login, enterGame, verify, bind and unBind all go to the plugin's login
 * method, each with a different ElvaTorSDK mode constant. Every forwarding call does nothing while
 * no plugin is loaded. Alongside that, login, enterGame and loginNewAccount record analytics
 * through the ElvaTorEvent singleton, using the current account id from ElvaTorSDK when one is
 * set.
 */
package com.star.union.network.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorEvent;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.entity.response.InitResponse;
import com.star.union.network.plugin.interfaces.IElvaTorAccount;
import com.star.union.network.plugin.interfaces.OnPayListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarAccount extends ElvaTorBase {

    /**
     * Created when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final StarAccount instance = new StarAccount();

    /**
     * Stays null until init succeeds, and every forwarding method checks it first.
     */
    private IElvaTorAccount account;
    /**
     * Set only by a successful init, so event calls made before then receive null as their
     * context.
     */
    private Activity mActivity;

    public static StarAccount getInstance() {
        return instance;
    }

    @Override
    public boolean init(InitResponse response, String className, Application application, Activity activity) {

        // className must name an IElvaTorAccount class with a no-arg constructor. Any failure to
        // load, create or cast returns false and leaves account as it was.
        try {
            Class<?> clazz = Class.forName(className);
            account = (IElvaTorAccount) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // If account.init throws, the exception is not caught here, and account has already been
        // replaced.
        account.init(application, activity);
        mActivity = activity;
        return true;
    }

    /**
     * Starts a login in LOGIN mode, then records login and register events through both
     * trackLogin/trackRegister and firebaseEvent. These events are recorded even when no plugin is
     * loaded.
     */
    public void login(String channel) {
        if (null != account) {
            account.login(channel, ElvaTorSDK.LOGIN);
        }
        ElvaTorEvent.getInstance().trackLogin(mActivity);//点击登录时记录一次事件
        ElvaTorEvent.getInstance().firebaseEvent("login", "", "");
        ElvaTorEvent.getInstance().firebaseEvent("register", "", "");
        ElvaTorEvent.getInstance().trackRegister(mActivity, channel);
        // Tracking errors are caught and printed, so they cannot break a login that has already
        // started.
        try {
            // Only Google and Facebook logins also log switch_account; tourist or any other name
            // skips this block.
            if (ThirdChannel.GOOGLE.equals(channel) || ThirdChannel.FACEBOOK.equals(channel)) {
                Map<String, Object> param = new HashMap<>();
                // Account info can be null. In that case account_id is left out of the map, while
                // the firebaseEvent call below sends an empty string instead.
                if (ElvaTorSDK.getInstance().getAccountInfo() != null) {
                    param.put("account_id", ElvaTorSDK.getInstance().getAccountInfo().account_id);
                }
                param.put("time", System.currentTimeMillis());
                ElvaTorEvent.getInstance().trackEvent(mActivity, "switch_account", param);
                ElvaTorEvent.getInstance().firebaseEvent("switch_account", "account_id",
                        ElvaTorSDK.getInstance().getAccountInfo() != null
                                ? ElvaTorSDK.getInstance().getAccountInfo().account_id + "" : "");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Works like login but uses ENTER_GAME mode, records only trackLogin, and sends switch_account
     * only to trackEvent, not to firebaseEvent.
     */
    public void enterGame(String channel) {
        if (null != account) {
            account.login(channel, ElvaTorSDK.ENTER_GAME);
        }
        ElvaTorEvent.getInstance().trackLogin(mActivity);
        try {
            if (ThirdChannel.GOOGLE.equals(channel) || ThirdChannel.FACEBOOK.equals(channel)) {
                Map<String, Object> param = new HashMap<>();
                if (ElvaTorSDK.getInstance().getAccountInfo() != null) {
                    param.put("account_id", ElvaTorSDK.getInstance().getAccountInfo().account_id);
                }
                param.put("time", System.currentTimeMillis());
                ElvaTorEvent.getInstance().trackEvent(mActivity, "switch_account", param);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Goes through account.login in VERIFY mode instead of IElvaTorAccount.verifyAccount, and
     * records no events.
     */
    public void verify(String channel) {
        if (null != account) {
            account.login(channel, ElvaTorSDK.VERIFY);
        }
    }

    /**
     * Unlike login, the return_life events here are recorded only when a plugin is loaded.
     */
    public void loginNewAccount() {
        if (null != account) {
            account.loginNewAccount();
            try {
                Map<String, Object> param = new HashMap<>();
                if (ElvaTorSDK.getInstance().getAccountInfo() != null) {
                    param.put("account_id", ElvaTorSDK.getInstance().getAccountInfo().account_id);
                }
                param.put("time", System.currentTimeMillis());
                ElvaTorEvent.getInstance().trackEvent(mActivity, "return_life", param);
                ElvaTorEvent.getInstance().firebaseEvent("return_life", "account_id",
                        ElvaTorSDK.getInstance().getAccountInfo() != null
                                ? ElvaTorSDK.getInstance().getAccountInfo().account_id + "" : "");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Binding goes through the same plugin login call, with BIND_ACCOUNT as the mode.
     */
    public void bind(String channel) {
        if (null != account) {
            account.login(channel, ElvaTorSDK.BIND_ACCOUNT);
        }
    }

    public void unBind(String channel) {
        if (null != account) {
            account.login(channel, ElvaTorSDK.UNBIND_ACCOUNT);
        }
    }

    /**
     * Passes every argument and the listener through unchanged; with no plugin loaded the listener
     * is never called.
     */
    public void pay(String payPlatform, String cpProductId, String cpOrderId, String serverId, String roleId, OnPayListener onPayListener) {
        if (null != account) {
            account.pay(payPlatform, cpProductId, cpOrderId, serverId, roleId, onPayListener);
        }
    }

    /**
     * Hands activity results straight to the plugin, and does nothing before init.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != account) {
            account.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startLoginDialog(Activity activity){
        if (null != account) {
            account.showLoginDialog(activity);
        }
    }

    public void onResume() {
        if (null != account) {
            account.onResume();
        }
    }

    /**
     * Maps a channel name to its Constants code, for example "google" to Constants.GOOGLE. Any
     * other name, including tourist or null, stays 0. Returns false when no plugin is loaded.
     */
    public boolean isBindChannel(String channel) {
        int channelEnum = 0;
        if (ThirdChannel.GOOGLE.equals(channel)) {
            channelEnum = Constants.GOOGLE;
        } else if (ThirdChannel.FACEBOOK.equals(channel)) {
            channelEnum = Constants.FACEBOOK;
        }
        if (null != account) {
            return account.isBindChannel(channelEnum);
        }
        return false;
    }

    /**
     * Passes the product id list to the plugin unchanged.
     */
    public void loadSkuList(List<String> productIdList) {
        if (null != account) {
            account.loadAllSku(productIdList);
        }
    }
}
