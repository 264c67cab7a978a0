/*
 * The contract for the account plugin that StarAccount creates by class name and drives through
 * login, pay, result forwarding, bind checks and SKU loading.
 */
package com.star.union.network.plugin.interfaces;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * 负责账号相关回调:登录,验证,绑定等
 */

public interface IElvaTorAccount extends IElvaTorPlugin {

    /**
     * From StarAccount, loginType is one of ElvaTorSDK's LOGIN, ENTER_GAME, VERIFY, BIND_ACCOUNT
     * or UNBIND_ACCOUNT values.
     */
    void login(String channel, int loginType);

    void verifyAccount(String channel, int loginType);

    void pay(String payPlatform, String cpProductId, String cpOrderId, String serverId, String roleId, OnPayListener onPayListener);

    void loginNewAccount();

    void share(Activity activity, String url);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showLoginDialog(Activity activity);

    void onResume();

    /**
     * From StarAccount, channel is a Constants code, or 0 for an unrecognized name.
     */
    boolean isBindChannel(int channel);

    void loadAllSku(List<String> productIdList);

}
