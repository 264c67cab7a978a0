/*
 * Reports an account check as success, failure or cancel, with the same callback shape as
 * OnLoginListener, and each call names its channel.
 */
package com.star.union.network.plugin.interfaces;

import com.star.union.network.entity.response.AccountInfo;

/**
 * Outcome of ElvaTorSDK.verifyAccount for a channel.
 */
public interface OnVerifyAccountListener {

    void onLoginSucceed(String channel, AccountInfo accountInfo);

    void onLoginFailed(String channel, int code, String msg);

    void onLoginCancel(String channel);

}
