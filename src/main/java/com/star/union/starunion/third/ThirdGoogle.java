/*
 * Links the game SDK to Google Sign-In and Google Play Billing through one shared singleton that
 * init must set up first. login signs out and launches the sign-in intent, and onActivityResult
 * then hands the account to the platform to bind, log in, verify or unbind, depending on the
 * stored type; results reach every registered IElvaTorListener. tryPay maps the game's product id
 * to a Play id, connects billing, fetches its SkuDetails, creates a platform order and opens the
 * billing flow. Finished purchases, and leftovers found by queryPurchase, are tracked and consumed
 * in handlePurchase.
 */
package com.star.union.starunion.third;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.star.union.network.Constants;
import com.star.union.network.ElvaTorEvent;
import com.star.union.network.ErrorCode;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.entity.response.AccountInfo;
import com.star.union.network.entity.response.OrderInfo;
import com.star.union.network.entity.response.PidResponse;
import com.star.union.network.entity.response.Product;
import com.star.union.network.entity.response.SkuInfos;
import com.star.union.network.entity.response.StarSkuDetail;
import com.star.union.network.listener.IElvaTorListener;
import com.star.union.network.plugin.interfaces.OnBindListener;
import com.star.union.network.plugin.interfaces.OnBuildOrderListener;
import com.star.union.network.plugin.interfaces.OnLoginListener;
import com.star.union.network.plugin.interfaces.OnPayListener;
import com.star.union.network.plugin.interfaces.OnQuerySkuListener;
import com.star.union.network.plugin.interfaces.OnVerifyAccountListener;
import com.star.union.network.utils.Logger;
import com.star.union.network.utils.StarUnionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThirdGoogle {
    /**
     * Request code that signOut passes to startActivityForResult; onActivityResult uses it to pick
     * out the sign-in result from other results the host activity forwards.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Created lazily by getInstance. Every field below belongs to this single instance, so all
     * callers share one pending sign-in and one pending payment.
     */
    private static ThirdGoogle instance;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set by init and used for sign-in intents, the billing flow, shared preferences and event
     * tracking. It stays null until init runs.
     */
    private Activity mActivity;
    /**
     * The ElvaTorSDK action (LOGIN, BIND_ACCOUNT, VERIFY, UNBIND_ACCOUNT or ENTER_GAME) that login
     * was called with. handleSignInResult reads it after the activity result returns to decide
     * what to do with the account.
     */
    private int type;
    /**
     * Stays null when init returns early because Play services or the manifest value is missing,
     * so every billing call checks it before use.
     */
    private BillingClient billingClient;
    private String orderId;
    /**
     * Set by purchase just before buildStarOrder runs, and read later inside buildStarOrder's
     * asynchronous success callback to build the billing flow.
     */
    private SkuDetails mSkuDetail;
    /**
     * Pairs of game product id and Play product id. loadAllSku fills it; tryPay and
     * buildSkuDetails search it in both directions.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Receives the payment outcome. It is replaced on each tryPay, so callbacks from an earlier
     * payment that arrive late go to the newest listener.
     */
    private OnPayListener payListener;
    /**
     * This field and the four below hold the current payment's context. tryPay stores them so the
     * chain of asynchronous callbacks can read them without passing them along.
     */
    private String cpOrderId;
    private String serverId;
    private String roleId;
    /**
     * Play product id to buy. tryPay resets it to empty, and then it is filled from products, from
     * the platform, or from the cached copy in shared preferences.
     */
    private String productId;
    private String cp_productId;
    /**
     * ID token from the most recent successful sign-in. After the platform accepts it, the token
     * is saved to shared preferences under the user id.
     */
    private String newToken;
    /**
     * Set to the user id after a successful verify and cleared to empty after a successful login.
     * An ENTER_GAME login reuses it together with newToken, without opening a new sign-in.
     */
    private String enterUserId;
    // One thread for every sign-out, rather than a new one each time.
    private final Executor signOutExecutor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized, so concurrent first calls cannot create two instances and split the shared
     * state.
     */
    public static synchronized ThirdGoogle getInstance() {
        if (instance == null) {
            instance = new ThirdGoogle();
        }
        return instance;

    }

    /**
     * Returns early, leaving both clients null, when Play services are unavailable or the manifest
     * value is empty. Later billing calls then do nothing, but signOut dereferences the sign-in
     * client. When setup succeeds, any owned purchases the billing client already knows about are
     * handled.
     */
    public void init(Activity activity) {
        mActivity = activity;
        if (!isGooglePlayServicesAvailable(activity)) {
            Logger.d("google service is not available");
            return;
        }
        // This value is passed to requestIdToken as the server client id, which is what makes the
        // signed-in account carry an ID token for the platform to check.
        final String google_APP_ID = StarUnionUtil.readMetaDataFromApplication(activity, "com.elvator.sdk.google_APP_ID");
        if (TextUtils.isEmpty(google_APP_ID)) {
            Logger.d("请在AndroidManifest.xml配置com.elvator.sdk.google_APP_ID的值");
            return;
        }
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(google_APP_ID)
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        // The billing library requires enablePendingPurchases before build. purchaseUpdateListener
        // is the single receiver of every billing-flow result.
        billingClient = BillingClient.newBuilder(activity).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        queryPurchase(true);
    }

    /**
     * The type is stored before anything else, because the sign-in result arrives later through
     * onActivityResult and must know which action it serves.
     */
    public void login(int type) {
        this.type = type;

        // Without Play services, listeners get code 102 for bind, login and unbind only. VERIFY
        // and ENTER_GAME return here with no callback.
        if (!isGooglePlayServicesAvailable(mActivity)) {

            List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
            synchronized (elvaTorListeners) {

                for (int i = 0; i < elvaTorListeners.size(); i++) {
                    if (type == ElvaTorSDK.BIND_ACCOUNT) {
                        elvaTorListeners.get(i).bindFailed(102, "google service has exception");

                    } else if (type == ElvaTorSDK.LOGIN) {
                        elvaTorListeners.get(i).loginFailed(102, "google service has exception");

                    } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                        elvaTorListeners.get(i).unBindFailed(102, "google service has exception");

                    }
                }
                return;
            }
        }

        // ENTER_GAME skips the sign-in screen and logs in again with the token and user id kept
        // from the last sign-in and verify.
        if (type == ElvaTorSDK.ENTER_GAME) {
            reLogin(this.newToken, this.enterUserId);
        }
        // Each of these four actions first signs the Google client out. The sign-in intent is then
        // launched from the sign-out callback, so every such action goes through a fresh sign-in.
        if (type == ElvaTorSDK.BIND_ACCOUNT || type == ElvaTorSDK.LOGIN || type == ElvaTorSDK.VERIFY || type == ElvaTorSDK.UNBIND_ACCOUNT) {
            signOut();
        }

    }

    /**
     * Only ConnectionResult.SUCCESS counts as available. Any other status, such as Play services
     * needing an update or being disabled, is treated as unavailable.
     */
    public static boolean isGooglePlayServicesAvailable(Activity context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * The host activity must forward its onActivityResult here. Results with any other request
     * code are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in fails or is canceled, and the catch below reports
     * that failure. An account with no Android Account returns silently, with no listener
     * callback. newToken is stored before branching so that the success callbacks can save it.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account.getAccount() == null) {
                return;
            }
            this.newToken = account.getIdToken();
            final String userId = account.getId();

            // Binding needs the current platform account. If getAccountInfo returns null, nothing
            // is sent and no listener is told.
            if (type == ElvaTorSDK.BIND_ACCOUNT) {
                final AccountInfo accountInfo = ElvaTorSDK.getInstance().getAccountInfo();
                if (accountInfo != null) {
                    ElvaTorSDK.getInstance().bindThird(accountInfo.getAccount_id(), userId, "", "", "", Constants.GOOGLE, account.getIdToken(), new OnBindListener() {
                        @Override
                        public void onBindSuccess(AccountInfo accountInfo) {
                            // Stores the Google token under the Google user id, so later code can
                            // look it up by user.
                            StarUnionUtil.saveDataToSharedPreferences(mActivity, userId, newToken);

                            List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                            synchronized (elvaTorListeners) {
                                for (int i = 0; i < elvaTorListeners.size(); i++) {
                                    elvaTorListeners.get(i).bindSuccess(accountInfo);
                                }
                            }
                        }

                        @Override
                        public void onBindFailed(int code, String msg) {
                            List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                            synchronized (elvaTorListeners) {
                                for (int i = 0; i < elvaTorListeners.size(); i++) {
                                    elvaTorListeners.get(i).bindFailed(code, msg);
                                }
                            }
                        }
                    });
                }
                //单纯的登录
            } else {
                // LOGIN and VERIFY send the token and user id straight to the platform. Any other
                // type reaches the unbind branch, and only UNBIND_ACCOUNT acts there.
                if (type == ElvaTorSDK.LOGIN) {
                    reLogin(newToken, userId);
                } else if (type == ElvaTorSDK.VERIFY) {
                    reVerify(newToken, userId);
                    //解绑
                } else {
                    if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                        final AccountInfo accountInfo = ElvaTorSDK.getInstance().getAccountInfo();
                        if (accountInfo != null) {
                            ElvaTorSDK.getInstance().unbindThird(accountInfo.getAccount_id(), userId, "", "", "", Constants.GOOGLE, newToken, new OnBindListener() {
                                @Override
                                public void onBindSuccess(AccountInfo accountInfo) {
                                    // The platform reports which user id was unbound, and the
                                    // token saved for that id is removed. An empty id leaves
                                    // shared preferences untouched.
                                    if (!TextUtils.isEmpty(accountInfo.getUnbind_userid())) {
                                        StarUnionUtil.removeToSharedPreferences(mActivity, accountInfo.getUnbind_userid());
                                    }

                                    List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                                    synchronized (elvaTorListeners) {
                                        for (int i = 0; i < elvaTorListeners.size(); i++) {
                                            elvaTorListeners.get(i).unBindSuccess(accountInfo);
                                        }
                                    }
                                }

                                @Override
                                public void onBindFailed(int code, String msg) {
                                    List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                                    synchronized (elvaTorListeners) {
                                        for (int i = 0; i < elvaTorListeners.size(); i++) {
                                            elvaTorListeners.get(i).unBindFailed(code, msg);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
            // Only bind, login and unbind are notified of a sign-in error. A failed sign-in for
            // VERIFY produces no callback.
            synchronized (elvaTorListeners) {
                for (int i = 0; i < elvaTorListeners.size(); i++) {
                    if (type == ElvaTorSDK.BIND_ACCOUNT) {
                        elvaTorListeners.get(i).bindFailed(e.getStatusCode(), e.getMessage());
                    } else if (type == ElvaTorSDK.LOGIN) {
                        elvaTorListeners.get(i).loginFailed(e.getStatusCode(), e.getMessage());

                    } else if (type == ElvaTorSDK.UNBIND_ACCOUNT) {
                        elvaTorListeners.get(i).unBindFailed(e.getStatusCode(), e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Sends the token and Google user id to the platform as a Google login. On success, the stored
     * token is kept and enterUserId is cleared, so a later ENTER_GAME passes an empty user id
     * until another verify succeeds.
     */
    private void reLogin(String newToken, final String userId) {
        ElvaTorSDK.getInstance().loginByThird(newToken, userId, "", "", "", Constants.GOOGLE, "google", new OnLoginListener() {
            @Override
            public void onLoginSucceed(String channel, AccountInfo succeedAccountInfo) {
                // ThirdGoogle.this is needed because the parameter newToken shadows the field. It
                // saves the field's value, which is the same token whenever handleSignInResult or
                // ENTER_GAME is the caller.
                StarUnionUtil.saveDataToSharedPreferences(mActivity, userId, ThirdGoogle.this.newToken);
                enterUserId = "";

                List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).loginSuccess(succeedAccountInfo);
                    }
                }
            }

            @Override
            public void onLoginFailed(String channel, int errorCode, String errorMsg) {
                List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).loginFailed(errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onLoginCancel(String channel) {
                List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).cancelLogin();
                    }
                }
            }
        });
    }

    /**
     * Works like reLogin but calls the platform's verifyAccount. On success it keeps userId in
     * enterUserId, so a following ENTER_GAME can log in without showing the sign-in screen again.
     */
    private void reVerify(String newToken, final String userId) {
        ElvaTorSDK.getInstance().verifyAccount(newToken, userId, "", "", "", Constants.GOOGLE, "google", new OnVerifyAccountListener() {
            @Override
            public void onLoginSucceed(String channel, AccountInfo succeedAccountInfo) {
                StarUnionUtil.saveDataToSharedPreferences(mActivity, userId, ThirdGoogle.this.newToken);
                enterUserId = userId;

                List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).verifySuccess("google", succeedAccountInfo);
                    }
                }
            }

            @Override
            public void onLoginFailed(String channel, int errorCode, String errorMsg) {
                List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).verifyFailed(errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onLoginCancel(String channel) {
                List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).verifyCancel();
                    }
                }
            }
        });
    }

    /**
     * 查询消耗
     */
    public void queryPurchase(boolean consume) {
        // Does nothing before init, or when init stopped early and never built the billing client.
        if (billingClient == null) {
            return;
        }
        // 1. query local cache data
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        Logger.d("检测未消耗的订单：queryPurchase code = " + purchasesResult.getResponseCode() + " getPurchasesList = " + purchasesResult.getPurchasesList());
        // 2. check data validation
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchasesResult.getPurchasesList().isEmpty()) {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                handlePurchase(purchase, consume);
            }
        }
    }

    /**
     * Meant to be called from the host activity's onResume, so purchases completed while the app
     * was in the background are consumed on return.
     */
    public void onResume() {
        queryPurchase(true);
    }

    /**
     * Requires init to have built mGoogleSignInClient. The sign-in activity starts on
     * signOutExecutor's thread once sign-out completes, whether it succeeded or not, and its
     * result comes back through onActivityResult with RC_SIGN_IN.
     */
    public void signOut() {
        mGoogleSignInClient.signOut().addOnCompleteListener(signOutExecutor, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Logger.d("signOut complete");
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    /**
     * ThirdFB's automatic event logging is turned off here and turned back on in
     * purchaseUpdateListener when the billing flow reports. The lookup keeps the last match: if
     * products holds cp id "a" mapped to Play id "p1", tryPay("…", …, "a", …) sets productId to
     * "p1" and connects billing. An empty list, or a list with no match, asks the platform
     * instead.
     */
    public void tryPay(String cpOrderId, String serverId, String roleId, String cp_productId, OnPayListener payListener) {
        ThirdFB.getInstance().setAutoLogAppEventsEnabled(false);
        this.cp_productId = cp_productId;
        productId = "";
        this.cpOrderId = cpOrderId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.payListener = payListener;
        if (products.size() != 0) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getCp_product_id().equals(cp_productId)) {
                    productId = products.get(i).getProduct_id();
                }
            }
            if (TextUtils.isEmpty(productId)) {
                loadProductId(cp_productId);
            } else {
                if (billingClient != null) {
                    // billingClientStateListener calls purchase(productId) once the connection
                    // reports OK.
                    billingClient.startConnection(billingClientStateListener);
                }
            }
            return;
        }
        loadProductId(cp_productId);

    }

    /**
     * 向平台请求商品对应的google商品Id
     */
    private void loadProductId(final String prodId) {
        // Asks the platform for the Play id of one game product. A null response ends without
        // telling payListener, and an empty list fails with 203. Otherwise the last matching entry
        // sets productId and billing connects, which leads to purchase.
        ElvaTorSDK.getInstance().loadSkuIds(prodId, new OnQuerySkuListener() {
            @Override
            public void result(PidResponse pidResponse) {
                if (pidResponse == null) {
                    return;
                }
                if (pidResponse.getProduct_ids().size() == 0) {
                    if (null != payListener) {
                        payListener.payFailed(203, "plat has no goods Ids");
                    }
                    return;
                }
                if (pidResponse.getProduct_ids().size() > 0) {
                    for (int i = 0; i < pidResponse.getProduct_ids().size(); i++) {
                        if (pidResponse.getProduct_ids().get(i).getCp_product_id().equals(prodId)) {
                            productId = pidResponse.getProduct_ids().get(i).getProduct_id();
                        }
                    }
                    if (billingClient != null) {
                        billingClient.startConnection(billingClientStateListener);
                    }
                }
            }

            @Override
            public void failed(int errorCode, String error) {
                // If the request fails, the JSON that loadAllSku saved under "productIds" is used
                // instead. When a cached copy holds an empty list, the method ends without any
                // payListener callback.
                String prodIds = StarUnionUtil.getDataFromSharedPreferences(mActivity, "productIds");
                if (!TextUtils.isEmpty(prodIds)) {
                    PidResponse pidResponse = new Gson().fromJson(prodIds, PidResponse.class);
                    if (pidResponse == null) {
                        return;
                    }
                    if (pidResponse.getProduct_ids().size() > 0) {
                        for (int i = 0; i < pidResponse.getProduct_ids().size(); i++) {
                            if (pidResponse.getProduct_ids().get(i).getCp_product_id().equals(prodId)) {
                                productId = pidResponse.getProduct_ids().get(i).getProduct_id();
                            }
                        }
                        if (billingClient != null) {
                            billingClient.startConnection(billingClientStateListener);
                        }
                    }
                } else {
                    if (null != payListener) {
                        payListener.payFailed(203, "plat server not found goods ids");
                    }
                }
            }

        });
    }

    /**
     * Loads Play prices for the given game product ids and reports them to the listeners as one
     * JSON string. Null or empty input returns without any callback. Failures are reported through
     * notifyLoadSkuFailed: 203 for missing ids, 204 for billing problems, and the platform's own
     * code for request errors.
     */
    public void loadAllSku(List<String> skuIds) {
        Logger.d("start loadAllSku,please waiting");
        if (skuIds == null) {
            return;
        }
        if (skuIds.size() == 0) {
            return;
        }
        try {
            String cp_skuIds = "";
            // Builds one comma-separated request: ["a","b","c"] becomes "a,b,c". Because the check
            // looks at the running string, an empty first id is followed by no comma.
            for (int i = 0; i < skuIds.size(); i++) {
                if (TextUtils.isEmpty(cp_skuIds)) {
                    cp_skuIds = skuIds.get(i);
                } else {
                    cp_skuIds += "," + skuIds.get(i);
                }
            }
            ElvaTorSDK.getInstance().loadSkuIds(cp_skuIds, new OnQuerySkuListener() {
                @Override
                public void result(PidResponse pidResponse) {
                    if (pidResponse == null) {
                        ElvaTorSDK.getInstance().notifyLoadSkuFailed(203, "plat server not found goods ids");
                        return;
                    }
                    if (pidResponse.getProduct_ids().size() == 0) {
                        ElvaTorSDK.getInstance().notifyLoadSkuFailed(203, "plat server not found goods ids");
                        return;
                    }

                    // Clearing first makes products mirror exactly the latest response, with no
                    // entries left over from an earlier load.
                    products.clear();
                    products.addAll(pidResponse.getProduct_ids());

                    String ids = new Gson().toJson(pidResponse);
                    // This cached copy is what loadProductId falls back to when the platform
                    // cannot be reached during a payment.
                    StarUnionUtil.saveDataToSharedPreferences(mActivity, "productIds", ids);
                    //google商品
                    final List<String> googleIDs = new ArrayList<>();
                    List<Product> product_ids = pidResponse.getProduct_ids();
                    if (product_ids == null) {
                        ElvaTorSDK.getInstance().notifyLoadSkuFailed(203, "plat server not found goods ids");
                        return;
                    }
                    for (int i = 0; i < product_ids.size(); i++) {
                        if (pidResponse.getProduct_ids().get(i) != null) {
                            googleIDs.add(product_ids.get(i).getProduct_id());
                        }
                    }


                    if (googleIDs.size() == 0) {
                        return;
                    }
                    if (billingClient != null) {

                        // A separate listener from billingClientStateListener, so this connection
                        // only queries details and never starts a purchase.
                        billingClient.startConnection(new BillingClientStateListener() {
                            @Override
                            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // Once connected, any owned purchases are handled before the
                                    // details query goes out.
                                    queryPurchase(false);
                                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                                    params.setSkusList(googleIDs).setType(BillingClient.SkuType.INAPP);
                                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                                        @Override
                                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                buildSkuDetails(list);
                                            } else {
                                                Logger.d("获取全部商品信息失败。" + billingResult.getResponseCode() + "," + billingResult.getDebugMessage());
                                                ElvaTorSDK.getInstance().notifyLoadSkuFailed(204, "BillingServiceDisconnected");
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                                ElvaTorSDK.getInstance().notifyLoadSkuFailed(204, "BillingServiceDisconnected");
                            }
                        });
                    }
                }

                @Override
                public void failed(int errorCode, String error) {
                    ElvaTorSDK.getInstance().notifyLoadSkuFailed(errorCode, error);
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
            ElvaTorSDK.getInstance().notifyLoadSkuFailed(204, "Billing Service connect error");
        }
    }

    /**
     * Converts each Play SkuDetails into a StarSkuDetail and swaps the Play sku for the game
     * product id found in products. A detail with no matching product keeps its product id unset.
     * The list is wrapped in SkuInfos with the success code and sent as JSON to every listener.
     * Any exception becomes failure 205.
     */
    private void buildSkuDetails(List<SkuDetails> list) {
        try {
            List<StarSkuDetail> details = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) {
                    continue;
                }
                StarSkuDetail detail = new StarSkuDetail();
                detail.setDescription(list.get(i).getDescription());
                for (int j = 0; j < products.size(); j++) {
                    if (products.get(j).getProduct_id().equals(list.get(i).getSku())) {
                        detail.setProductId(products.get(j).getCp_product_id());
                    }
                }
                detail.setPrice(list.get(i).getPrice());
                // Play gives this amount in micro-units of the currency, so a price of 0.99
                // arrives as 990000.
                detail.setPrice_amount_micros(list.get(i).getPriceAmountMicros());
                detail.setPrice_currency_code(list.get(i).getPriceCurrencyCode());
                detail.setTitle(list.get(i).getTitle());
                detail.setType(list.get(i).getType());

                details.add(detail);
            }
            SkuInfos skuInfos = new SkuInfos();
            skuInfos.setCode(ErrorCode.Server.SUCCESS.code);
            skuInfos.setData(details);
            skuInfos.setMessage("ok");
            String skuInfosStr = new Gson().toJson(skuInfos);

            List<IElvaTorListener> elvaTorListeners = ElvaTorSDK.getInstance().getElvaTorListeners();

            synchronized (elvaTorListeners) {
                for (int i = 0; i < elvaTorListeners.size(); i++) {
                    elvaTorListeners.get(i).loadSkuSuccess(skuInfosStr);
                }
            }

        } catch (Throwable e) {
            ElvaTorSDK.getInstance().notifyLoadSkuFailed(205, "other error");
        }
    }

    /**
     * handle payment
     */
    private void buildStarOrder(String cpOrderId, String serverId, String roleId, String cp_productID, String price, long price_amount_micros, String price_currency_code) {
        ElvaTorSDK.getInstance().buildOrder(cpOrderId, serverId, roleId, cp_productID, 1, "GOOGLE", price, price_amount_micros, price_currency_code, new OnBuildOrderListener() {

            @Override
            public void success(OrderInfo orderInfo) {
                if (null == orderInfo) return;
                orderId = orderInfo.getOrder_id();
                Logger.d("orderId:" + orderId);
                BillingFlowParams purchaseParams =
                        BillingFlowParams.newBuilder()
                                .setSkuDetails(mSkuDetail)
                                .setObfuscatedProfileId(orderId)
                                .setObfuscatedAccountId("" + ElvaTorSDK.getInstance().getSdkParams().getGameName()).build();
                if (billingClient != null) {
                    billingClient.launchBillingFlow(mActivity, purchaseParams);
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                Logger.d("build order failed!" + errorCode + errorMsg);
                if (payListener != null) {
                    payListener.payFailed(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * Must run on a connected billing client; it is reached only through
     * billingClientStateListener. It queries details for the single Play id, and the first entry
     * whose sku matches it is stored in mSkuDetail and turned into a platform order with that
     * entry's price.
     */
    private void purchase(final String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        if (billingClient != null) {
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            Logger.d(billingResult.getResponseCode() + "," + billingResult.getDebugMessage());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Logger.d(skuDetailsList.toString());
                                // An empty result fails with 203. A null entry in a non-empty list
                                // stops the loop without notifying payListener.
                                if (skuDetailsList.size() > 0) {
                                    for (int i = 0; i < skuDetailsList.size(); i++) {
                                        SkuDetails skuDetails = skuDetailsList.get(i);
                                        if (skuDetails == null) {
                                            return;
                                        }
                                        if (skuDetails.getSku().equals(productId)) {
                                            mSkuDetail = skuDetails;
                                            //build order
                                            buildStarOrder(cpOrderId, serverId, roleId, cp_productId, skuDetails.getPrice(), skuDetails.getPriceAmountMicros(), skuDetails.getPriceCurrencyCode());
                                            break;
                                        }

                                    }

                                } else {
                                    Logger.d("There not found goods ");
                                    if (payListener != null) {
                                        payListener.payFailed(203, billingResult.getDebugMessage());
                                    }
                                }
                            } else {
                                Logger.d("query sku failed!");
                                if (payListener != null) {
                                    payListener.payFailed(203, billingResult.getDebugMessage());
                                }
                            }

                        }
                    });
        }

    }

    /**
     * 异步 监听 google purchase
     */
    private PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        // Receives every billing-flow result and re-enables the ThirdFB automatic logging that
        // tryPay turned off. On OK, each purchase is consumed and payListener is told of success.
        // USER_CANCELED maps to payCancel, and every other code, including SERVICE_TIMEOUT, is
        // passed on as payFailed with Play's code and debug message.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            ThirdFB.getInstance().setAutoLogAppEventsEnabled(true);

            Logger.d("onPurchasesUpdated:" + billingResult.getResponseCode() + "," + billingResult.getDebugMessage());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (int i = 0; i < purchases.size(); i++) {
                    handlePurchase(purchases.get(i), false);
                    if (payListener != null && purchases.size() > 0) {
                        payListener.paySuccess(purchases.get(0).getOrderId());
                    }
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                if (payListener != null) {
                    payListener.payFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (payListener != null) {
                    payListener.payCancel();
                }

            } else {
                if (payListener != null) {
                    payListener.payFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        }
    };

    /**
     * 2. 链接google
     */
    private BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
        // Shared by tryPay and loadProductId. A disconnect reconnects with this same listener, so
        // a later OK setup runs purchase again with whatever productId holds at that moment. A
        // setup failure goes to payListener.
        @Override
        public void onBillingServiceDisconnected() {
            if (billingClient != null) {
                billingClient.startConnection(billingClientStateListener);
            }
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Logger.d("将要购买的google商品id：" + productId);
                purchase(productId);
            } else {
                if (payListener != null) {
                    payListener.payFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }

        }
    };


    /**
     * handle purchase（google 支付处理）
     *
     * @param purchase purchase
     */
    private void handlePurchase(Purchase purchase, boolean consume) {

        // Records the purchase JSON and token as a "handlePurchase" event. Any error while
        // tracking is swallowed, so consumption still happens. The purchase is then consumed by
        // its token, which in Play Billing lets the same in-app product be bought again.
        try {
            Map<String, Object> params = new HashMap<>();

            params.put("purchase_info", purchase.getOriginalJson());
            params.put("purchase_token", purchase.getPurchaseToken());

            ElvaTorEvent.getInstance().trackEvent(mActivity, "handlePurchase", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // consume purchase
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                billingResult.getResponseCode();
            }
        };

        if (billingClient != null) {
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
