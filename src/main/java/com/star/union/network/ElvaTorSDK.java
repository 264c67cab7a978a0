/*
 * Acts as the process-wide entry point that stores the Application and Activity, builds SDK and
 * plugin parameters, starts the account and event plugins, and runs a remote app-init call whose
 * success starts the ad plugin and whose failure retries every five seconds. Account, bind, login,
 * order, SKU and verify requests share one pattern: a network call on the single-thread pool, then
 * a result handed to the main thread for a per-call listener or for the registered
 * IElvaTorListeners. Login, bind, unbind and buildAccount results replace the shared accountInfo,
 * which buildOrder and orderVerify read. A HandlerThread ticks every minute to upload a pending
 * log item and forward non-sandbox purchases to event tracking. attachBaseContext must come before
 * init.
 */
package com.star.union.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.star.union.network.entity.response.AccountInfo;
import com.star.union.network.entity.response.InitResponse;
import com.star.union.network.entity.response.LogInfo;
import com.star.union.network.entity.response.OrderInfo;
import com.star.union.network.entity.response.OutServiceResponse;
import com.star.union.network.entity.response.PidResponse;
import com.star.union.network.entity.response.ResponseWrapper;
import com.star.union.network.entity.response.VerifyResponse;
import com.star.union.network.listener.IElvaTorListener;
import com.star.union.network.plugin.StarAccount;
import com.star.union.network.plugin.ElvaTorAd;
import com.star.union.network.plugin.interfaces.OnBindListener;
import com.star.union.network.plugin.interfaces.OnBuildOrderListener;
import com.star.union.network.plugin.interfaces.OnLoginListener;
import com.star.union.network.plugin.interfaces.OnQuerySkuListener;
import com.star.union.network.plugin.interfaces.OnVerifyAccountListener;
import com.star.union.network.plugin.interfaces.OnVerifyListener;
import com.star.union.network.utils.AdvertisingIdClient;
import com.star.union.network.utils.GetUTCTimeUtil;
import com.star.union.network.utils.Logger;
import com.star.union.network.utils.StarUnionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK主要入口，单例类
 */
public final class ElvaTorSDK {

    /**
     * 登录状态
     */
    public static final int LOGIN = 3;

    /**
     * 绑定状态
     */
    public static final int BIND_ACCOUNT = 1;
    /**
     * 反绑定状态
     */
    public static final int UNBIND_ACCOUNT = 2;
    /**
     * 验证状态
     */
    public static final int VERIFY = 4;
    public static final int ENTER_GAME = 5;

    /**
     * SharedPreferences key for the cached advertising id, so that later launches read it back in
     * determineAdvertisingInfo instead of querying it again.
     */
    private static final String SHARE_PREFS_AD_ID = "star_ad_id";

    /**
     * Built lazily on the first 403 in showOutServiceDialog and reused afterwards, so its message
     * is the text from that first call.
     */
    private AlertDialog outServiceDialog;

    /**
     * 远端配置策略
     */
    private PluginParams pluginParams;
    /**
     * Built once, on the first init that gets past the null checks, from the application, game id
     * and channel id. Its game name goes to app init and SKU queries, and determineAdvertisingInfo
     * stores the ad id on it.
     */
    private SDKParams sdkParams;

    /**
     * Registered callbacks, with duplicates rejected. Most readers and writers synchronize on this
     * list object itself.
     */
    private final List<IElvaTorListener> elvaTorListeners = new ArrayList<>();

    /**
     * Activity from the latest init call that had non-null arguments. It is handed to plugins and
     * event tracking and is the context for the out-of-service dialog.
     */
    private Activity activity;
    private Application application;

    /**
     * Current account. buildAccount, bindThird, unbindThird and loginByThird replace it; a
     * buildAccount response without an account sets it to null. buildOrder refuses to run while it
     * is null, and orderVerify sends 0 in its place.
     */
    private AccountInfo accountInfo;

    /**
     * 定时上报日志所用的线程，当前是一分钟一次
     */
    private HandlerThread reportLogThread;
    /**
     * Core size 1, so queued network tasks run one at a time on one worker thread, in the order
     * they were submitted.
     */
    private ExecutorService pool = Executors.newScheduledThreadPool(1);
    /**
     * Bound to the main looper. Every result callback and the init retry delay are posted through
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on reportLogThread. Each message it handles starts one upload and schedules the next
     * message.
     */
    private Handler reportLogHandler;

    /**
     * 是否初始化成功
     */
    private boolean initialized = false;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ElvaTorSDK() {
    }

    /**
     * Returns the live list and not a copy. Code that iterates it from another thread should
     * synchronize on the list, as this class does.
     */
    public List<IElvaTorListener> getElvaTorListeners() {
        return elvaTorListeners;
    }

    /**
     * Null before any login and after a buildAccount call that returned no account.
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }


    /**
     * Synchronized on the class, so concurrent first calls still create exactly one instance.
     */
    public synchronized static ElvaTorSDK getInstance() {
        if (instance == null) {
            instance = new ElvaTorSDK();
        }
        return instance;
    }

    /**
     * 设置是否打印log
     * @param isDebug true打印log,false 不打印log
     */
    public void setDebug(boolean isDebug) {
        Logger.setDebug(isDebug);
    }

    private static ElvaTorSDK instance;

    /**
     * 保存application，需在init之前调用
     */
    public void attachBaseContext(Application application) {
        // init returns early without doing anything while this is unset, so the call must come
        // first.
        this.application = application;
    }

    /**
     * 1.调用init进行初始化
     * @param activity
     * @param gameId
     * @param channelId
     */
    public synchronized void init(Activity activity, int gameId, int channelId) {
        // Any Throwable raised here is printed and not rethrown. Callers learn the outcome only
        // through listener callbacks.
        try {
            Logger.d("ElvaTorSDK开始初始化");
            if (activity == null) {
                Logger.d("activity is null");
                return;
            }
            if (application == null) {
                Logger.d("application不能为空！");
                return;
            }

            // Assigned before the initialized check, so a repeated call after success still
            // replaces the activity used by later dialogs and events.
            this.activity = activity;

            // initialized only becomes true once the remote init succeeds. A call made before that
            // runs plugin setup, remote init and ad id lookup again; the log timer starts only once.
            if (initialized) {
                Logger.w("ElvaTor init should be called only once");
                return;
            }
            // Both parameter objects are built only once, so the game id and channel id from a
            // later call are ignored.
            if (this.sdkParams == null) {
                this.sdkParams = SDKParams.create(application, gameId, channelId);
            }

            if (this.pluginParams == null) {
                this.pluginParams = PluginParams.create(application);
            }

            // The account and event plugins are initialized on every call that reaches this point.
            // The ad plugin waits for the remote init response.
            StarAccount.getInstance().init(null, pluginParams.getAccountPlugin(), application, activity);
            ElvaTorEvent.getInstance().init(null, pluginParams.getEvent(), application, activity);
            initRemote();

            // Runs alongside initRemote on its own executor. Listeners receive onInit when this
            // lookup finishes, independent of the remote init result.
            determineAdvertisingInfo(application.getApplicationContext());

            // A non-null thread field marks the timer as already started.
            if (reportLogThread == null) {
                startReportLogTask();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private void initRemote() {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" converts the game name to a String before it is sent.
                final ResponseWrapper<InitResponse> responseWrapper = ElvaTorApi.appInit(sdkParams.getGameName() + "");
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Responses are handled on the main thread, so this check and the
                        // assignment below cannot interleave. A second response, for example from
                        // an init repeated before the first answer, is dropped once one has
                        // succeeded.
                        if (initialized) {
                            return;
                        }
                        // Only the success code counts. The ad plugin receives the init payload
                        // before the flag is set, and any other code schedules another attempt.
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            ElvaTorAd.getInstance().init(responseWrapper.getObject(),pluginParams.getAd(), application, activity);
                            initialized = true;
                        } else {
                            startRetryInitialization();
                        }
                    }
                });
            }
        });
    }

    /**
     * Each failure schedules exactly one new attempt 5,000 ms later on the main handler, so
     * attempts continue at that pace until a success response arrives.
     */
    private void startRetryInitialization() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i("retry initPluginParams remote, after 5 seconds");
                initRemote();
            }
        }, 5_000L);
    }

    /**
     * 获取application
     */
    public Context getApplication() {
        return application;
    }

    public void setListener(IElvaTorListener listener) {
        // A null listener is ignored, and contains uses equals, so re-adding an equal listener has
        // no effect.
        synchronized (elvaTorListeners) {
            if (listener != null) {
                if (!this.elvaTorListeners.contains(listener)) {
                    this.elvaTorListeners.add(listener);
                }
            }
        }
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }

    /**
     * 定时器进行上报日志
     */
    private void startReportLogTask() {
        // The thread is named after the class's simple name. Starting it before getLooper is
        // required, because the looper exists only once the thread runs.
        reportLogThread = new HandlerThread(this.getClass().getSimpleName());
        reportLogThread.start();

        reportLogHandler = new Handler(reportLogThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The handler only schedules. The network work goes to pool, so this thread stays
                // free for the next tick.
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogInfo logInfo = ElvaTorApi.queryLogInfo();
                            // A null result, or a log id of 0, skips the upload for this tick.
                            if (logInfo != null && logInfo.getLogId()!=0){
                                ResponseWrapper<String> responseWrapper = ElvaTorApi.backGroundTask(logInfo.getUrl(), logInfo.getLogContent(), logInfo.getLogId());
                                if(responseWrapper != null){
                                    String info = responseWrapper.getObject();
                                    if(!TextUtils.isEmpty(info)){
                                        Gson gson = new Gson();
                                        VerifyResponse verifyResponse = gson.fromJson(info, VerifyResponse.class);
                                        // Sandbox purchases are not tracked. Others are reported
                                        // twice, as a trackPay with the price converted to text
                                        // and as a purchase with the numeric price, both in USD.
                                        if(!verifyResponse.isSand_box()){
                                            ElvaTorEvent.getInstance().trackPay(activity,verifyResponse.getUsd_price()+"",verifyResponse.getProduct_id(),verifyResponse.getProduct_id(),"","USD",verifyResponse.getOrder_id());
                                            ElvaTorEvent.getInstance().purchase("USD", verifyResponse.getProduct_id(), verifyResponse.getUsd_price(), "",verifyResponse.getTrans_date());
                                        }
                                    }

                                }
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
                // The next tick is queued as soon as this one has posted its task, so ticks come
                // every 60,000 ms whatever the upload time. A slow upload makes later ones wait
                // behind it on the single pool thread.
                reportLogHandler.sendEmptyMessageDelayed(0, 60 * 1000);
            }
        };

        // The first tick fires right away, and every later one follows a minute after its
        // predecessor.
        reportLogHandler.sendEmptyMessage(0);
    }

    /**
     * 在主线程执行runnable
     */
    public void runOnUIThread(Runnable runnable) {
        // Always posts, so the runnable runs later even when the caller is already on the main
        // thread.
        mHandler.post(runnable);
    }

    /**
     * The response replaces accountInfo unconditionally. When no account comes back, every
     * listener gets loginFailed with the server code and message. Otherwise the raw info string is
     * attached as default JSON and every listener gets loginSuccess.
     */
    public void buildAccount(boolean isCover){
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<AccountInfo> responseWrapper = ElvaTorApi.buildAccount(isCover);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        accountInfo = responseWrapper.getObject();
                        if (accountInfo == null) {
                            synchronized (elvaTorListeners) {
                                for (int i = 0; i < elvaTorListeners.size(); i++) {
                                    elvaTorListeners.get(i).loginFailed(responseWrapper.getCode(), responseWrapper.getMsg());
                                }
                            }
                        } else {
                            synchronized (elvaTorListeners) {
                                if(accountInfo != null){
                                    accountInfo.setDefaultJson(responseWrapper.getInfo());
                                }
                                for (int i = 0; i < elvaTorListeners.size(); i++) {
                                    elvaTorListeners.get(i).loginSuccess(accountInfo);
                                }
                            }
                        }

                    }
                });
            }
        });
    }

    public void setTServer(String server){
        ElvaTorApi.setDebug(server);
    }

    /**
     * Sends the third-party identity to bind to the given account. The callback runs on the main
     * thread, and a null listener just skips it.
     */
    public void bindThird(final long account, final String userId, final String userName, final String email, final String avatar, final int identity_type, final String auth_token, final OnBindListener bindListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<AccountInfo> responseWrapper = ElvaTorApi.bindThirdAccount(account, userId, userName, email, avatar, identity_type, auth_token);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the stored account is replaced only when the response
                        // carries one; otherwise the previously stored account is passed to
                        // onBindSuccess.
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() != null) {
                                accountInfo = responseWrapper.getObject();
                                if(accountInfo != null){
                                    accountInfo.setDefaultJson(responseWrapper.getInfo());
                                }
                            }
                            if (bindListener != null) {
                                bindListener.onBindSuccess(accountInfo);
                            }
                        } else if (bindListener != null) {
                            bindListener.onBindFailed(responseWrapper.getCode(), responseWrapper.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Listeners are notified only on success with a non-null account. Any failure produces no
     * callback. The same AccountInfo object goes to every listener, and accountInfo is left as it
     * was.
     */
    public void loadBindInfo(final long account_id) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<AccountInfo> responseWrapper = ElvaTorApi.loadBindInfo(account_id);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() != null) {
                                for (int i = 0; i < elvaTorListeners.size(); i++) {
                                    AccountInfo account = responseWrapper.getObject();
                                    account.setDefaultJson(responseWrapper.getInfo());
                                    elvaTorListeners.get(i).loadBindInfo(account);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles results the same way as bindThird and reports through the same onBindSuccess and
     * onBindFailed callbacks.
     */
    public void unbindThird(final long account, final String userId, final String userName, final String email, final String avatar, final int identity_type, final String auth_token, final OnBindListener bindListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<AccountInfo> responseWrapper = ElvaTorApi.unbindThird(account, userId, userName, email, avatar, identity_type, auth_token);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() != null) {
                                accountInfo = responseWrapper.getObject();
                                if(accountInfo != null){
                                    accountInfo.setDefaultJson(responseWrapper.getInfo());
                                }
                            }
                            if (bindListener != null) {
                                bindListener.onBindSuccess(accountInfo);
                            }
                        } else if (bindListener != null) {
                            bindListener.onBindFailed(responseWrapper.getCode(), responseWrapper.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * channel is not sent to the server and is only echoed back in the callbacks. A success
     * without an account passes the previously stored accountInfo, which may be null.
     */
    public void loginByThird(final String authToken, final String userId, final String userName, final String email, final String avatar, final int identity_type, final String channel, final OnLoginListener onLoginListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<AccountInfo> responseWrapper = ElvaTorApi.login(authToken, userId, userName, email, avatar, identity_type);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() != null) {
                                accountInfo = responseWrapper.getObject();
                                if(accountInfo != null){
                                    accountInfo.setDefaultJson(responseWrapper.getInfo());
                                }
                            }
                            if (onLoginListener != null) {
                                onLoginListener.onLoginSucceed(channel, accountInfo);
                            }
                        } else {
                            if (onLoginListener != null) {
                                onLoginListener.onLoginFailed(channel, responseWrapper.getCode(), responseWrapper.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The result goes into a local variable, so the stored accountInfo is untouched. A success
     * without an account reports null to the listener.
     */
    public void verifyAccount(final String authToken, final String userId, final String userName, final String email, final String avatar, final int identity_type, final String channel, final OnVerifyAccountListener onVerifyAccountListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<AccountInfo> responseWrapper = ElvaTorApi.verifyAccount(authToken, userId, userName, email, avatar, identity_type);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            AccountInfo accountInfo = null;
                            if (responseWrapper.getObject() != null) {
                                accountInfo = responseWrapper.getObject();
                                if(accountInfo != null){
                                    accountInfo.setDefaultJson(responseWrapper.getInfo());
                                }
                            }
                            if (onVerifyAccountListener != null) {
                                onVerifyAccountListener.onLoginSucceed(channel, accountInfo);
                            }
                        } else {
                            if (onVerifyAccountListener != null) {
                                onVerifyAccountListener.onLoginFailed(channel, responseWrapper.getCode(), responseWrapper.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 调用buildOrder进行订单号的创建
     * @param cp_order
     * @param server_id
     * @param role_id
     * @param product_id
     * @param payType
     * @param channel
     * @param price
     * @param price_amount_micros
     * @param price_currency_code
     * @param onBuildOrderListener
     */
    public void buildOrder(final String cp_order,final String server_id,final String role_id,final String product_id,final int payType,final String channel,final String price,final long price_amount_micros,final String price_currency_code,final OnBuildOrderListener onBuildOrderListener){
        // Returns with only a log line: onBuildOrderListener gets no callback when nobody is
        // logged in.
        if(accountInfo == null){
            Logger.d("you are not login...");
            return;
        }
        // The account id is read when buildOrder is called, so a failed login that clears
        // accountInfo before the task runs cannot take it away.
        final long accountId = accountInfo.getAccount_id();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<OrderInfo> responseWrapper = ElvaTorApi.buildOrderNum(accountId,cp_order,server_id,role_id,product_id,payType,channel,price,price_amount_micros,price_currency_code);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the order object is passed as received, without a null check.
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if(onBuildOrderListener != null){
                                onBuildOrderListener.success(responseWrapper.getObject());
                            }
                        }else{
                            if(onBuildOrderListener != null){
                                onBuildOrderListener.failed(responseWrapper.getCode(),responseWrapper.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询sdk当前定价策略
     * @param ids
     * @param onQuerySkuListener
     */
    public void loadSkuIds(final String ids,final OnQuerySkuListener onQuerySkuListener) {
        // The store name is fixed to "GooglePlay", and ids is forwarded as one string. Either
        // result or failed is called on the main thread.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                ResponseWrapper<PidResponse> responseWrapper = ElvaTorApi.getSkuIds(sdkParams.getGameName(), "GooglePlay",ids);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if(onQuerySkuListener != null){
                                onQuerySkuListener.result(responseWrapper.getObject());
                            }
                        }else{
                            if(onQuerySkuListener != null){
                                onQuerySkuListener.failed(responseWrapper.getCode(),responseWrapper.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 告知调用loadSkuIds失败
     */
    public void notifyLoadSkuFailed(int code,String message) {
        // Runs synchronously on the caller's thread and skips null entries.
        synchronized (elvaTorListeners) {
            for (int i = 0; i < elvaTorListeners.size(); i++) {
                if (elvaTorListeners.get(i) != null) {
                    elvaTorListeners.get(i).loadSkuFailed(code,message);
                }
            }
        }
    }

    /**
     * 向服务器验证订单
     */
    public void orderVerify(final String cp_orderId,final String googleOrderId,final String productId,final String purchaseToken,final String receipt,final OnVerifyListener onVerifyListener){
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // The account id is read on the worker thread when the task runs, unlike
                // buildOrder, which reads it at call time. 0 is sent when nobody is logged in.
                final ResponseWrapper<String> responseWrapper = ElvaTorApi.orderVerify(accountInfo != null ?accountInfo.getAccount_id():0L,cp_orderId,googleOrderId,productId,purchaseToken,receipt);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result string is parsed into a VerifyResponse with Gson. A success
                        // whose result is empty calls neither result nor failed.
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if(onVerifyListener != null){
                                String result = responseWrapper.getObject();
                                if(!TextUtils.isEmpty(result)){
                                    Gson gson = new Gson();
                                    VerifyResponse verifyResponse = gson.fromJson(result, VerifyResponse.class);
                                    onVerifyListener.result(verifyResponse);
                                }
                            }
                        }else{
                            if(onVerifyListener != null){
                                onVerifyListener.failed(responseWrapper.getCode(),responseWrapper.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts to the main thread, then reports the success code to every registered listener.
     */
    private void notifyInitSuccess() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                synchronized (elvaTorListeners) {
                    for (int i = 0; i < elvaTorListeners.size(); i++) {
                        elvaTorListeners.get(i).onInit(ErrorCode.Server.SUCCESS.code,"初始化成功");
                    }
                }
            }
        });
    }

    private void determineAdvertisingInfo(final Context context) {
        // A separate executor, so the ad id lookup does not wait behind network calls queued on
        // pool. It is shut down once the lookup has run.
        ExecutorService adIdExecutor = Executors.newSingleThreadExecutor();
        adIdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cached value wins. Otherwise the Google ad id is fetched, saved, and read
                    // back from preferences, so sdkParams holds the stored value.
                    String adId = StarUnionUtil.getDataFromSharedPreferences(context, SHARE_PREFS_AD_ID);
                    if (!TextUtils.isEmpty(adId)) {
                        sdkParams.setAdID(adId);
                    } else {
                        adId = AdvertisingIdClient.getGoogleAdId(context);
                        StarUnionUtil.saveDataToSharedPreferences(context, SHARE_PREFS_AD_ID, adId);
                        sdkParams.setAdID(StarUnionUtil.getDataFromSharedPreferences(context, SHARE_PREFS_AD_ID));
                    }

                    Logger.d("获取当前设备广告id为：" + adId);
                    notifyInitSuccess();
                } catch (Throwable t) {
                    // A failed lookup still reports onInit, so listeners hear about init whether
                    // or not the ad id was obtained.
                    notifyInitSuccess();
                }
            }
        });
        // shutdown lets the task already submitted finish and accepts no more. Each init call that
        // gets this far creates and retires its own executor.
        adIdExecutor.shutdown();
    }

    /**
     *
     * @param gameSlotId 游戏Id
     * @param eventName 广告事件名称
     * @param code 状态code
     * @param desc 描述
     */
    public void adEvent(String gameSlotId,String eventName,int code, String desc){
        // The event carries three entries, gameSlotId, desc and code, and is tracked against the
        // current activity.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("gameSlotId",gameSlotId);
        map.put("desc",desc);
        map.put("code",code);
        ElvaTorEvent.getInstance().trackEvent(activity, eventName,map);
    }

    /**
     * Forwards the load state for the slot to every listener, on the caller's thread.
     */
    public void onRewardAdLoadStateChanged(String slotId, AdConstants.RewardLoadState state) {
        synchronized (elvaTorListeners) {
            for (int i = 0; i < elvaTorListeners.size(); i++) {
                elvaTorListeners.get(i).onRewardAdLoadStateChanged(slotId,state);
            }
        }
    }
    /**
     * Forwards play state, completion and reward details to every listener, on the caller's
     * thread.
     */
    public void onRewardAdPlayStateChanged(String slotId, AdConstants.RewardPlayState state, boolean isComplete, int rewardAmount, String rewardName) {
        synchronized (elvaTorListeners) {
            for (int i = 0; i < elvaTorListeners.size(); i++) {
                elvaTorListeners.get(i).onRewardAdPlayStateChanged(slotId,state,isComplete,rewardAmount,rewardName);
            }
        }
    }

    public void upEvent(Context context, String eventName, String eventDesc,
                              String statementId, String originGame, int currentLevel, String eventType, String eventResult) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Only code 403 has an effect, and data, when present, must be an OutServiceResponse. The
     * message is its notice text followed by the finish time formatted as UTC; with null data the
     * message is empty. The dialog is built once, so later calls re-show it with the first
     * message, and only when it is not already showing.
     */
    public void showOutServiceDialog(final int code,final Object data){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(code == 403){
                    String notifies = "";
                    if(data != null){
                        OutServiceResponse outServiceResponse = (OutServiceResponse)data;
                        notifies = outServiceResponse.getNotifies() + GetUTCTimeUtil.getUTCTimeStr(outServiceResponse.getFinish_at());
                    }
                    if (outServiceDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(notifies);
                        builder.setCancelable(true);
                        builder.setPositiveButton("I know", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        outServiceDialog = builder.create();
                    }
                    if(!outServiceDialog.isShowing()){
                        outServiceDialog.show();
                    }
                }
            }
        });
    }
}
