/*
 * Drives Facebook login, profile lookup, sharing and purchase event logging, and hands the
 * Facebook identity to ElvaTorSDK for login, verify, bind or unbind. A login call records the
 * requested type and opens the Facebook login dialog. On success, a Graph request reads the
 * profile, businessProcess picks the server call by the stored type, and each result is broadcast
 * to ElvaTorSDK's listener list. Token, user id and type live in the singleton between these
 * asynchronous steps, so init must run first, and a later login call replaces values that earlier
 * callbacks will read. ENTER_GAME skips the dialog and reuses the token and user id left by a
 * successful verify.
 */
package com.star.union.starunion.third;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.entity.response.AccountInfo;
import com.star.union.network.listener.IElvaTorListener;
import com.star.union.network.plugin.interfaces.OnBindListener;
import com.star.union.network.plugin.interfaces.OnLoginListener;
import com.star.union.network.plugin.interfaces.OnVerifyAccountListener;
import com.star.union.network.utils.Logger;
import com.star.union.network.utils.StarUnionUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ThirdFB {

    /**
     * Facebook app id set by init. While it is empty, login fails at once with code 103.
     */
    private String mAppId;
    /**
     * Activity from init. It opens the login dialog, is the SharedPreferences context and is the
     * purchase logger's context.
     */
    private Activity mActivity;
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls build only
     * one instance.
     */
    private static ThirdFB instance;
    /**
     * Created in init and shared by login, share and sharePhoto. It stays null until init gets
     * that far, and while it is null onActivityResult ignores results.
     */
    private CallbackManager mCallbackManager;
    /**
     * Operation requested by the latest login call. The Facebook and server callbacks read this
     * field when they fire, not when they were registered.
     */
    private int type;
    /**
     * Set to the user id by a successful verify and cleared to "" by a successful login. It is
     * read only by the ENTER_GAME path.
     */
    private String enterUserId;
    /**
     * Token from the latest Facebook login. It is saved to SharedPreferences under the user id and
     * sent with each bind, unbind, login and verify request.
     */
    private String newToken;

    public synchronized static ThirdFB getInstance() {
        if (instance == null) {
            instance = new ThirdFB();
        }
        return instance;
    }

    public void login(int type) {
        this.type = type;
        // Without an app id (init not run, or no usable id in the manifest), only bind, login and
        // unbind get a callback, with code 103. Verify and other types get none.
        if (TextUtils.isEmpty(mAppId)) {
            List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
            synchronized (iElvaTorListeners) {
                for (int i = 0; i < iElvaTorListeners.size(); i++) {
                    if (type == ElvaTorSDK.BIND_ACCOUNT) {
                        iElvaTorListeners.get(i).bindFailed(103, "params is not found");
                    } else if (type == ElvaTorSDK.LOGIN) {
                        iElvaTorListeners.get(i).loginFailed(103, "params is not found");
                    } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                        iElvaTorListeners.get(i).unBindFailed(103, "params is not found");
                    }
                }
            }
            return;
        }
        // ENTER_GAME opens no dialog. It logs in with newToken and the user id left by an earlier
        // verify, and sends empty name, email and avatar.
        if (type == ElvaTorSDK.ENTER_GAME) {
            reLogin(newToken, enterUserId, "", "", "");
            return;
        }
        // The callback is registered on every call. Its branches read the field type as it stands
        // when Facebook answers.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token is kept before logging out. getUserInfo has already queued its request
                // with the AccessToken object it was given.
                newToken = loginResult.getAccessToken().getToken();
                getUserInfo(loginResult.getAccessToken());
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onCancel() {
                Logger.d("onCancel");
                // Cancel maps to cancelBind, cancelLogin or cancelUnBind. A verify or any other
                // type gets no callback.
                List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (iElvaTorListeners) {
                    for (int i = 0; i < iElvaTorListeners.size(); i++) {
                        if (type == ElvaTorSDK.BIND_ACCOUNT) {
                            iElvaTorListeners.get(i).cancelBind();
                        } else if (type == ElvaTorSDK.LOGIN) {
                            iElvaTorListeners.get(i).cancelLogin();
                        } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                            iElvaTorListeners.get(i).cancelUnBind();
                        }
                    }
                }
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                Logger.d("onError, e=" + e.getMessage());
                // Errors are reported with code 104 and the Facebook message, again only for bind,
                // login and unbind.
                List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (iElvaTorListeners) {
                    for (int i = 0; i < iElvaTorListeners.size(); i++) {
                        if (type == ElvaTorSDK.BIND_ACCOUNT) {
                            iElvaTorListeners.get(i).bindFailed(104, e.getMessage());
                        } else if (type == ElvaTorSDK.LOGIN) {
                            iElvaTorListeners.get(i).loginFailed(104, e.getMessage());
                        } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                            iElvaTorListeners.get(i).unBindFailed(104, e.getMessage());
                        }
                    }
                }
                // Logging out clears the current token, so the next login call reaches the dialog
                // branch below.
                LoginManager.getInstance().logOut();
            }

        });
        // With a live current token, this call only logs out and opens no dialog, so no listener
        // hears back from it. init and both callback paths clear the token, so normally the dialog
        // branch runs.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        } else {
            // Requests public_profile and email. The result arrives through onActivityResult,
            // which feeds mCallbackManager and so the callback above.
            LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "email"));
        }
    }

    /**
     * Picks the server call from the stored type. Bind and unbind need an account already loaded
     * in ElvaTorSDK. Without one, nothing is sent and no listener is told.
     */
    private void businessProcess(final String userId, final String name, final String email, final String avatar) {
        if (type == ElvaTorSDK.BIND_ACCOUNT) {
            AccountInfo accountInfo = ElvaTorSDK.getInstance().getAccountInfo();
            if (accountInfo != null) {
                ElvaTorSDK.getInstance().bindThird(accountInfo.getAccount_id(), userId, name, email, avatar,
                        Constants.FACEBOOK, newToken,
                        new OnBindListener() {
                            @Override
                            public void onBindSuccess(AccountInfo accountInfo) {
                                // The user id to token pair is stored only after the server
                                // accepts the bind.
                                StarUnionUtil.saveDataToSharedPreferences(mActivity, userId, newToken);
                                List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                                synchronized (iElvaTorListeners) {
                                    for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                        iElvaTorListeners.get(i).bindSuccess(accountInfo);
                                    }
                                }
                            }

                            @Override
                            public void onBindFailed(int errorCode, String message) {
                                List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                                synchronized (iElvaTorListeners) {
                                    for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                        iElvaTorListeners.get(i).bindFailed(errorCode, message);
                                    }
                                }
                            }
                        });
            }
        } else if (type == ElvaTorSDK.LOGIN) {
            // Login and verify need no loaded account; they send the Facebook identity straight to
            // the server.
            reLogin(newToken, userId, name, email, avatar);

        } else if (type == ElvaTorSDK.VERIFY) {

            reVerify(newToken, userId, name, email, avatar);
        } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
            AccountInfo accountInfo = ElvaTorSDK.getInstance().getAccountInfo();
            if (accountInfo != null) {
                ElvaTorSDK.getInstance().unbindThird(accountInfo.getAccount_id(), userId, name, email, avatar,
                        Constants.FACEBOOK, newToken, new OnBindListener() {
                            @Override
                            public void onBindSuccess(AccountInfo accountInfo) {
                                // The preference entry removed is keyed by the user id the server
                                // reports as unbound. The removal is skipped when that id is
                                // empty.
                                if (!TextUtils.isEmpty(accountInfo.getUnbind_userid())) {
                                    StarUnionUtil.removeToSharedPreferences(mActivity, accountInfo.getUnbind_userid());
                                }
                                List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                                synchronized (iElvaTorListeners) {
                                    for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                        iElvaTorListeners.get(i).unBindSuccess(accountInfo);
                                    }
                                }
                            }

                            @Override
                            public void onBindFailed(int errorCode, String message) {
                                List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                                synchronized (iElvaTorListeners) {
                                    for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                        iElvaTorListeners.get(i).unBindFailed(errorCode, message);
                                    }
                                }
                            }
                        });
            }
        }
    }


    /**
     * Sends the identity to loginByThird with Constants.FACEBOOK and channel "facebook". Success
     * saves the user id to token pair, and a cancel is ignored.
     */
    private void reLogin(final String token, final String userId, final String nickName, String currentMail, final String currentAvatar) {
        ElvaTorSDK.getInstance().loginByThird(token, userId, nickName, currentMail, currentAvatar,
                Constants.FACEBOOK, getChannel(),
                new OnLoginListener() {
                    @Override
                    public void onLoginSucceed(String channel, AccountInfo info) {
                        StarUnionUtil.saveDataToSharedPreferences(mActivity, userId, token);
                        // After this, a later ENTER_GAME call sends an empty user id until another
                        // verify sets it again.
                        enterUserId = "";
                        List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                        synchronized (iElvaTorListeners) {
                            for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                iElvaTorListeners.get(i).loginSuccess(info);
                            }
                        }
                    }

                    @Override
                    public void onLoginFailed(String channel, int errorCode, String message) {
                        List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                        synchronized (iElvaTorListeners) {
                            for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                iElvaTorListeners.get(i).loginFailed(errorCode, message);
                            }
                        }
                    }

                    @Override
                    public void onLoginCancel(String channel) {
                    }

                });
    }

    /**
     * Works like reLogin but goes through verifyAccount. Success is broadcast as verifySuccess
     * with platform "facebook", and failure as verifyFailed.
     */
    private void reVerify(final String token, final String userId, final String nickName, String currentMail, final String currentAvatar) {
        ElvaTorSDK.getInstance().verifyAccount(token, userId, nickName, currentMail, currentAvatar,
                Constants.FACEBOOK, getChannel(), new OnVerifyAccountListener() {
                    @Override
                    public void onLoginSucceed(String platform, AccountInfo info) {
                        StarUnionUtil.saveDataToSharedPreferences(mActivity, userId, token);
                        // Remembered so that a login with ENTER_GAME can finish the sign-in for
                        // the same user with newToken.
                        enterUserId = userId;
                        List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                        synchronized (iElvaTorListeners) {
                            for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                iElvaTorListeners.get(i).verifySuccess("facebook", info);
                            }
                        }
                    }

                    @Override
                    public void onLoginFailed(String platform, int errorCode, String message) {
                        List<IElvaTorListener> iElvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                        synchronized (iElvaTorListeners) {
                            for (int i = 0; i < iElvaTorListeners.size(); i++) {
                                iElvaTorListeners.get(i).verifyFailed(errorCode, message);
                            }
                        }
                    }

                    @Override
                    public void onLoginCancel(String platform) {
                    }


                });
    }


    /**
     * Returns early on an empty id and leaves any earlier state as it was. Any Throwable from the
     * SDK calls is printed and swallowed. Because mAppId and mActivity are set first, a failure
     * can leave mAppId non-empty while mCallbackManager is still null.
     */
    public void init(String appId, Activity activity) {
        try {
            if (TextUtils.isEmpty(appId)) {
                Logger.d("facebookId is NULL");
                return;
            }

            mAppId = appId;
            mActivity = activity;
            FacebookSdk.setApplicationId(mAppId);
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            mCallbackManager = CallbackManager.Factory.create();
            // Dropping any cached token makes the next login take the dialog branch instead of
            // only logging out.
            AccessToken.setCurrentAccessToken(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shares a link and only logs the result. When canShow returns false, nothing is shown and no
     * callback runs.
     */
    public void share(Activity activity, String url) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Logger.d("FaceBook分享onSuccess");
            }

            @Override
            public void onCancel() {
                Logger.d("FaceBook分享onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                Logger.d("FaceBook分享onError");
            }
        });
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        }
    }

    /**
     * Takes a file path, decodes it into a Bitmap and shares it as one photo. Otherwise it works
     * like share.
     */
    public void sharePhoto(Activity activity, String image) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Logger.d("FaceBook分享onSuccess");
            }

            @Override
            public void onCancel() {
                Logger.d("FaceBook分享onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                Logger.d("FaceBook分享onError");
            }
        });
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        }
    }


    /**
     * Asks the Graph API for the current user's id, name, gender, picture and email, then hands
     * them to businessProcess. If the response carries no JSON object, nothing further happens and
     * no listener is told.
     */
    private void getUserInfo(final AccessToken accessToken) {
        final Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,gender,picture,email");
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            try {
                                // Each missing field stays "". Example:
                                // {"name":"Ann","picture":{"data":{"url":"u"}}} gives name Ann,
                                // email "" and picture u.
                                String name = "";
                                if (object.has("name")) {
                                    name = object.optString("name");
                                }
                                String gender = "";
                                if (object.has("gender")) {
                                    gender = object.optString("gender");
                                }
                                String email = "";
                                if (object.has("email")) {
                                    email = object.optString("email");
                                }
                                String picture = "";
                                if (object.has("picture")) {
                                    JSONObject pictureObj = object.optJSONObject("picture");
                                    if (pictureObj != null) {
                                        if (pictureObj.has("data")) {
                                            JSONObject dataObj = pictureObj.optJSONObject("data");
                                            if (dataObj != null) {
                                                if (dataObj.has("url")) {
                                                    picture = dataObj.optString("url");
                                                }
                                            }
                                        }
                                    }
                                }
                                Logger.d("name:" + name + ",gender:" + gender + ",picture:" + picture + ",email:" + email);
                                // The user id comes from the access token, not from the id field
                                // of the response. Gender is only logged.
                                businessProcess(accessToken.getUserId(), name, email, picture);
                            } catch (Exception e) {
                                // A parsing failure is printed only, so the flow stops without any
                                // listener callback.
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // The fields parameter limits what the request returns. executeAsync returns at once, and
        // onCompleted runs later.
        request.setParameters(bundle);
        request.executeAsync();
    }


    /**
     * purchaseTime must be epoch milliseconds as a decimal string. It is formatted in the device
     * time zone as yyyy-MM-dd HH:mm:ss. A non-numeric value throws, is caught, and no event is
     * logged. Nothing is logged before the SDK is initialised.
     */
    public void purchase(String currency, String productId, double price, String productName, String purchaseTime) {
        try {
            if (FacebookSdk.isInitialized()) {
                AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
                Bundle params = new Bundle();
                // Each event fixes the item count at 1, the content type at product and the IAP
                // type at inapp. productId and productName fill the content id and title.
                params.putString("fb_currency", currency);
                params.putString("fb_content_type", "product");
                params.putString("fb_content_id", productId);
                params.putString("fb_num_items", "1");
                params.putString("fb_content_title", productName);
                params.putString("fb_iap_product_type", "inapp");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String data = sdf.format(new Date(Long.parseLong(purchaseTime)));
                params.putString("fb_transaction_date", data);
                // price is the value summed for the event.
                logger.logEvent("fb_mobile_purchase", price, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored until the SDK is initialised. init has already turned auto-logging on.
     */
    public void setAutoLogAppEventsEnabled(boolean enable) {
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setAutoLogAppEventsEnabled(enable);
        }
    }


    /**
     * Passed as the channel argument of loginByThird and verifyAccount, next to
     * Constants.FACEBOOK.
     */
    private String getChannel() {
        return "facebook";
    }

}
