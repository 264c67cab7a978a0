/*
 * Reports a bind or unbind either with the account info or with a failure code and message.
 */
package com.star.union.network.plugin.interfaces;

import com.star.union.network.entity.response.AccountInfo;

/**
 * Outcome of ElvaTorSDK.bindThird and unbindThird.
 */
public interface OnBindListener {

    void onBindSuccess(AccountInfo accountInfo);

    void onBindFailed(int code, String msg);

}
