/*
 * Routes the SDK's account, payment and sharing calls by a channel string to the Google or
 * Facebook helper singletons, or to ElvaTorSDK for tourist accounts. The int type passed to login
 * and verifyAccount travels with the request, so the helper can later report the outcome to
 * ElvaTorSDK's shared listener list. init has to run before any Facebook call works, because
 * ThirdFB gets its app id only from the manifest meta-data read there.
 */
package com.star.union.starunion.third;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.star.union.network.ElvaTorSDK;
import com.star.union.network.entity.response.AccountInfo;
import com.star.union.network.entity.response.BindResult;
import com.star.union.network.listener.IElvaTorListener;
import com.star.union.network.plugin.interfaces.IElvaTorAccount;
import com.star.union.network.plugin.interfaces.OnPayListener;
import com.star.union.network.utils.Logger;
import com.star.union.network.utils.StarUnionUtil;
import com.star.union.starunion.account.DialogStack;
import com.star.union.starunion.account.LoginDialog;

import java.util.List;

public class SuAccount implements IElvaTorAccount {


    /**
     * 登陆
     */
    @Override
    public void login(String channel, int type) {
        // Channel names are matched case-sensitively, with the literal on the left. A null channel
        // matches none of them and takes the failure path below.
        if ("google".equals(channel)) {
            ThirdGoogle.getInstance().login(type);
            return;
        } else if ("facebook".equals(channel)) {
            ThirdFB.getInstance().login(type);
            return;
        } else if ("tourist".equals(channel)) {
            ElvaTorSDK.getInstance().buildAccount(false);
            return;
        }
        // For an unknown channel, every registered listener gets code 10002 through the callback
        // that matches type. Any other type, such as a verify, gets no callback. The loop holds
        // the list's monitor, as every notifier in these classes does.
        Logger.d("无效的登录渠道");
        List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
        synchronized (iElvaTorListeners) {
            for (int i = 0; i < iElvaTorListeners.size(); i++) {
                if (type == ElvaTorSDK.BIND_ACCOUNT) {
                    iElvaTorListeners.get(i).bindFailed(10002, "NOT FOUND CHANNEL");
                } else if (type == ElvaTorSDK.LOGIN) {
                    iElvaTorListeners.get(i).loginFailed(10002, "NOT FOUND CHANNEL");
                } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                    iElvaTorListeners.get(i).unBindFailed(10002, "NOT FOUND CHANNEL");
                }
            }
        }
    }

    @Override
    public void verifyAccount(String channel, int type) {
        // The routing is identical to login. Verify behaviour comes only from the type value,
        // which ThirdFB later uses to choose reVerify.
        if ("google".equals(channel)) {
            ThirdGoogle.getInstance().login(type);
            return;
        } else if ("facebook".equals(channel)) {
            ThirdFB.getInstance().login(type);
            return;
        } else if ("tourist".equals(channel)) {
            ElvaTorSDK.getInstance().buildAccount(false);
            return;
        }
        Logger.d("无效的登录渠道");
        List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
        synchronized (iElvaTorListeners) {
            for (int i = 0; i < iElvaTorListeners.size(); i++) {
                if (type == ElvaTorSDK.BIND_ACCOUNT) {
                    iElvaTorListeners.get(i).bindFailed(10002, "NOT FOUND CHANNEL");
                } else if (type == ElvaTorSDK.LOGIN) {
                    iElvaTorListeners.get(i).loginFailed(10002, "NOT FOUND CHANNEL");
                } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                    iElvaTorListeners.get(i).unBindFailed(10002, "NOT FOUND CHANNEL");
                }
            }
        }
    }

    /**
     * //注册并登录游客账号
     */
    @Override
    public void loginNewAccount() {
        // Passes true, where the tourist channel in login and verifyAccount passes false.
        ElvaTorSDK.getInstance().buildAccount(true);
    }

    @Override
    public void pay(String payPlatform, String cpProductId, String cpOrderId, String serverId,
                    String roleId, OnPayListener onPayListener) {
        // Only google is handled, and tryPay takes the ids in a different order from this method:
        // order id, server, role, then product. For facebook or any other platform, the method
        // returns without calling onPayListener.
        if ("google".equals(payPlatform)) {
            ThirdGoogle.getInstance().tryPay(cpOrderId, serverId, roleId, cpProductId, onPayListener);
            return;
        } else if ("facebook".equals(payPlatform)) {
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both helpers receive every activity result. ThirdFB drops results until init has created
        // its callback manager.
        ThirdGoogle.getInstance().onActivityResult(requestCode, resultCode, data);
        ThirdFB.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoginDialog(Activity activity) {
        DialogStack.startDialog(activity, LoginDialog.class);
    }

    @Override
    public void share(Activity activity, String url) {
        ThirdFB.getInstance().share(activity, url);
    }

    @Override
    public void onResume() {
        ThirdGoogle.getInstance().onResume();
    }

    @Override
    public void init(Application mApplication, Activity activity) {
        // Google is set up on every call. Facebook is set up only when the meta-data value is
        // non-empty and contains a dash.
        ThirdGoogle.getInstance().init(activity);
        String facebookId = StarUnionUtil.readMetaDataFromApplication(activity, "com.elvator.sdk.FacebookId");
        if (TextUtils.isEmpty(facebookId)) {
            return;
        }
        // The app id is the piece after the first dash: "abc-123" splits to ["abc","123"] and
        // "123" is used. With no dash, the array has length 1, ThirdFB stays uninitialised, and
        // its login later reports code 103.
        String[] facebookIdSplit = facebookId.split("-");
        if (facebookIdSplit.length > 1) {
            ThirdFB.getInstance().init(facebookIdSplit[1], activity);
        }


    }

    @Override
    public boolean isBindChannel(int channel) {
        // Returns false while no account is loaded in ElvaTorSDK.
        AccountInfo accountInfo = ElvaTorSDK.getInstance().getAccountInfo();
        if (accountInfo != null) {
            List<BindResult> bind_infos = accountInfo.getBind_infos();
            for (int i = 0; i < bind_infos.size(); i++) {
                // channel is compared against the identity type of each binding. The Facebook flow
                // binds with identity type 3.
                if (bind_infos.get(i).getIdentity_type() == channel) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void loadAllSku(List<String> productIds) {
        ThirdGoogle.getInstance().loadAllSku(productIds);
    }

}
