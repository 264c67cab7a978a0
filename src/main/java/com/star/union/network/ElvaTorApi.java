/*
 * Sends the SDK's account, binding, product-id, order, purchase-verification and init requests to
 * a game-platform HTTP API, and shows a service-outage notice on the main thread. Public entry
 * points build a request entity, add a path to the shared mutable SERVER_URL, and pass it to a
 * private sender. Each sender turns the entity into JSON, passes it through RSAUtil.buildSign
 * (postInit only when asked), blocks on OkHttp, and unwraps the reply into a ResponseWrapper whose
 * object is re-parsed into the caller's class. Order-related senders can keep the signed body in
 * SQLite, so backGroundTask can resend it later and deleteLog can remove it once the server gives
 * a final answer. Every sender blocks the calling thread, so none may run on the Android main
 * thread.
 */
package com.star.union.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.star.union.network.entity.request.BindInfoRequest;
import com.star.union.network.entity.request.BindOrderRequest;
import com.star.union.network.entity.request.BindThirdRequest;
import com.star.union.network.entity.request.BuildAccountRequest;
import com.star.union.network.entity.request.InitRequest;
import com.star.union.network.entity.request.SkuIdRequest;
import com.star.union.network.entity.request.ThirdLoginRequest;
import com.star.union.network.entity.request.VerifyOrderRequest;
import com.star.union.network.entity.response.AccountInfo;
import com.star.union.network.entity.response.InitResponse;
import com.star.union.network.entity.response.LogInfo;
import com.star.union.network.entity.response.OrderInfo;
import com.star.union.network.entity.response.OutServiceResponse;
import com.star.union.network.entity.response.PidResponse;
import com.star.union.network.entity.response.ResponseWrapper;
import com.star.union.network.sqlite.SQLiteDB;
import com.star.union.network.utils.GetUTCTimeUtil;
import com.star.union.network.utils.Logger;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds only static members, so SERVER_URL, handler and the SQLite log are shared by every caller
 * in the process.
 */
public class ElvaTorApi {

    /**
     * Read at call time by every entry point, so setDebug or buildAccountOnFallbackDomain changes
     * where all later requests go; it starts on the same development URL that setDebug uses as its
     * default.
     */
    public  static String SERVER_URL = "http://dev.gameplatform.example:30010/";

    /**
     * Picks the base URL by exact, case-sensitive match: "formal" gives the production API,
     * "Release" gives the second development port, and any other value, null included, gives the
     * default development URL. For example setDebug("release") falls to the default, because
     * "Release".equals("release") is false.
     */
    public static void setDebug(String server) {
        if("formal".equals(server)){
            SERVER_URL = "https://api.gameplatform.example/operation-api/";
        } else if("Release".equals(server)){
            SERVER_URL = "http://dev.gameplatform.example:30002/";
        }else{
            SERVER_URL = "http://dev.gameplatform.example:30010/";
        }
    }

    /**
     * isCover picks the "app/account/cover" path over "app/account"; both send a fresh
     * BuildAccountRequest through postBuildAccount, which may move to the fallback domain.
     */
    static ResponseWrapper<AccountInfo> buildAccount(boolean isCover) {
        if (isCover) {
           return postBuildAccount(SERVER_URL + "app/account/cover",BuildAccountRequest.create(), AccountInfo.class);
        }
        return postBuildAccount(SERVER_URL + "app/account", BuildAccountRequest.create(), AccountInfo.class);
    }

    /**
     * Looks up account details by id through postBindInfo, which has no fallback or log saving.
     */
    static ResponseWrapper<AccountInfo> loadBindInfo(long accountId) {
         return postBindInfo(SERVER_URL + "app/account/info", BindInfoRequest.create(accountId), AccountInfo.class);
    }

    // Switches to the fallback domain and retries the account request there
    static ResponseWrapper<AccountInfo> buildAccountOnFallbackDomain(boolean isCover) {
        // Overwrites the shared SERVER_URL for good, so every later request from any entry point
        // goes to the fallback domain. Because the new URL does not start with the formal prefix
        // that postBuildAccount checks, a failure here cannot call this method again.
        SERVER_URL = "https://api.gamecluster.example/operation-api/";
        if (isCover) {
            return postBuildAccount(SERVER_URL + "app/account/cover",BuildAccountRequest.create(), AccountInfo.class);
        }
        return postBuildAccount(SERVER_URL + "app/account", BuildAccountRequest.create(), AccountInfo.class);
    }

    /**
     * Sends the third-party identity fields and auth token with POST to "app/bind"; unbindThird
     * sends the same fields to the same path with PUT.
     */
    static ResponseWrapper<AccountInfo> bindThirdAccount(long accountId, String userId, String name, String email, String avatar, int identity_type, String auth_token) {
        return postAccount(SERVER_URL + "app/bind", BindThirdRequest.create(accountId, userId, name, email, avatar, identity_type, auth_token), AccountInfo.class);
    }

    /**
     * isSave is false here, so a failed product-id lookup writes nothing to the SQLite log.
     */
    static ResponseWrapper<PidResponse> getSkuIds(int gameId, String storeType, String cpProductIds) {
        return postPid(SERVER_URL + "app/payment/product/cp", SkuIdRequest.create(gameId,storeType,cpProductIds),PidResponse.class,false);
    }



    /**
     * Same path and request body as bindThirdAccount; the PUT verb, built by getPutRequest, is
     * what makes the server treat it differently.
     */
    static ResponseWrapper<AccountInfo> unbindThird(long accountId, String userId, String name, String email, String avatar, int identity_type, String auth_token) {
        return put(SERVER_URL + "app/bind", BindThirdRequest.create(accountId, userId, name, email, avatar, identity_type, auth_token), AccountInfo.class);
    }

    /**
     * Creates a server order for an in-app purchase; price is passed both as a display string and
     * as micros with a currency code. isSave is false, so a failed order call is not stored for
     * retry.
     */
    static ResponseWrapper<OrderInfo> buildOrderNum(long accountId, String cpOrderId, String serverId, String roleId, String cpProductId, int payType, String channel, String price, long price_amount_micros, String price_currency_code) {
        return postOrder(SERVER_URL + "app/payment/inapp", BindOrderRequest.create(accountId, cpOrderId, serverId, roleId, cpProductId, payType, channel, price, price_amount_micros, price_currency_code), OrderInfo.class, false);
    }

    /**
     * login and verifyAccount build the same ThirdLoginRequest and differ only in the path they
     * post to.
     */
    static ResponseWrapper<AccountInfo> login(String auth_token, String userId, String name, String email, String avatar, int identity_type) {
        return postAccount(SERVER_URL + "app/account/channel", ThirdLoginRequest.create(auth_token,userId,name,email,avatar,identity_type),AccountInfo.class);
    }

    static ResponseWrapper<AccountInfo> verifyAccount(String auth_token, String userId, String name, String email, String avatar, int identity_type) {
        return postAccount(SERVER_URL + "app/account/channel/account",ThirdLoginRequest.create(auth_token,userId,name,email,avatar,identity_type),AccountInfo.class);
    }

    /**
     * Only caller that passes true for isSave, so a verification body is written to the SQLite log
     * before it is sent and removed only on one of the final codes that postVerify checks.
     */
    static ResponseWrapper<String> orderVerify(long accountId, String cpOrderId, String orderId, String sku, String purchaseToken, String receipt) {
        return postVerify(SERVER_URL + "app/payment/verify", VerifyOrderRequest.create(accountId, cpOrderId, orderId, sku, purchaseToken, receipt), String.class, true);
    }

    /**
     * 调用接口
     */
    private static <T> ResponseWrapper<T> postAccount(String url, Object request, Class<T> clazz) {
        // Callers read getCode() to tell success from failure; every failure path this method
        // handles fills in NETWORK_ERROR, so a dropped connection and a 500 reply look the same. A
        // 200 reply with an empty body falls through and returns this wrapper with no code set
        // here.
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        // The signed string, not the raw JSON, is both logged and sent, so the log shows the exact
        // wire body.
        Gson gson = new Gson();
        String body = RSAUtil.buildSign(gson.toJson(request));
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        Logger.d("request: url:" + url + ", body:" + body);
        final Request httpRequest;
        // Same host-header rule as getRequest, written inline; the other senders call getRequest
        // instead.
        if (url.startsWith("http://203.0.113.10") || url.startsWith("http://203.0.113.20")) {
            httpRequest = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("host", "api.gameplatform.example")
                    .build();
        } else {
            httpRequest = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
        }
        // A new client per call shares no connection pool with other calls; each phase may take up
        // to 15 seconds, and retryOnConnectionFailure lets OkHttp retry some connection failures
        // on its own before execute throws.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            // Blocking execute; on Android this throws NetworkOnMainThreadException on the main
            // thread, and that lands in the catch below as NETWORK_ERROR.
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    // The reply is first parsed as ResponseWrapper of AccountInfo, then the object
                    // is written back to JSON and parsed again into clazz. With clazz =
                    // AccountInfo.class, as in every shown caller, the second pass rebuilds the
                    // same type, and setInfo keeps the raw reply text.
                    Type type = new TypeToken<ResponseWrapper<AccountInfo>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }
                    // Called with every parsed code, not only failures, so the SDK decides there
                    // which codes need a notice.
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            } else {
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }



    // Direct IP addresses need the host header of the API domain
    private static Request getRequest(String url, RequestBody requestBody) {
        // Every sender but postAccount, put and postInit builds its POST through here, so changes
        // to the host-header rule apply to them in one place.
        final Request request;
        if (url.startsWith("http://203.0.113.10") || url.startsWith("http://203.0.113.20")) {
             request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("host", "api.gameplatform.example")
                    .build();
        } else {
             request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
        }
        return request;
    }

    /**
     * PUT version of getRequest with the same host-header rule; only put uses it.
     */
    private static Request getPutRequest(String url, RequestBody requestBody) {
        final Request httpRequest;
        if (url.startsWith("http://203.0.113.10") || url.startsWith("http://203.0.113.20")) {
            httpRequest = new Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .addHeader("host", "api.gameplatform.example")
                    .build();
        } else {
            httpRequest = new Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build();
        }
        return httpRequest;
    }



    /**
     * 调用接口
     */
    private static <T> ResponseWrapper<T> postBuildAccount(String url, Object request, Class<T> clazz) {
        // Same flow as postAccount, plus a domain fallback: a non-200 reply or a thrown error on
        // the formal production domain retries the whole account call once on the fallback domain.
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Gson gson = new Gson();
        String body = RSAUtil.buildSign(gson.toJson(request));
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        Logger.d("request: url:" + url + ", body:" + body);
        // The signed body is computed once here; the fallback call builds and signs a new
        // BuildAccountRequest rather than reusing it.
        final Request httpRequest = getRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    // Parsed as AccountInfo first, then re-parsed into clazz, as in postAccount.
                    Type type = new TypeToken<ResponseWrapper<AccountInfo>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            } else {
                // Only URLs on the formal domain fall back; development URLs go straight to
                // NETWORK_ERROR. The cover flag comes back from the path, for example a URL ending
                // in "app/account/cover" gives isCover = true, so the retry uses the same
                // endpoint.
                if(url.startsWith("https://api.gameplatform.example/"))
                    return (ResponseWrapper<T>) buildAccountOnFallbackDomain(url.endsWith("app/account/cover"));
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            // The fallback runs before the ping below, so by the time pingServer reads SERVER_URL
            // it already points at the fallback domain when a fallback happened.
            ResponseWrapper retried = null;
            if(url.startsWith("https://api.gameplatform.example/"))
                retried = buildAccountOnFallbackDomain(url.endsWith("app/account/cover"));
            // Whatever result NetUtils reports is sent as the "ping_info" field of a
            // "ping_ipAddress" tracking event; the callback does not change what this method
            // returns.
            NetUtils.pingServer(SERVER_URL, new NetUtils.Callback() {
                @Override
                public void callback(String result) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ping_info",result);
                    ElvaTorEvent.getInstance().trackEvent(ElvaTorSDK.getInstance().getApplication(),"ping_ipAddress",map);
                }
            });
            e.printStackTrace();
            // A retry that returned anything, even a failure wrapper, wins over this method's own
            // NETWORK_ERROR.
            if (retried != null) {
                return (ResponseWrapper<T>) retried;
            }
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }



    /**
     * 调用接口
     */
    private static <T> ResponseWrapper<T> postBindInfo(String url, Object request, Class<T> clazz) {
        // Same flow as postAccount but through getRequest; used only for the account-info lookup,
        // with no fallback and no log saving.
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Gson gson = new Gson();
        String body = RSAUtil.buildSign(gson.toJson(request));
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        Logger.d("request: url:" + url + ", body:" + body);
        final Request httpRequest = getRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<ResponseWrapper<AccountInfo>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            } else {
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }

    /**
     * 调用接口
     */
    private static <T> ResponseWrapper<T> postPid(String url, Object request, Class<T> clazz,boolean isSave) {
        // Like postBindInfo, but with isSave true it stores the signed body in SQLite when the
        // reply is a non-success code, a non-200 status or a thrown error.
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Gson gson = new Gson();
        String body = RSAUtil.buildSign(gson.toJson(request));
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        Logger.d("request: url:" + url + ", body:" + body);
        final Request httpRequest = getRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    // Parsed first as ResponseWrapper of PidResponse, the type getSkuIds also
                    // passes as clazz.
                    Type type = new TypeToken<ResponseWrapper<PidResponse>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }

                    // A parsed reply with a non-success code is stored only when isSave is set; a
                    // SUCCESS reply is never stored.
                    if(result.getCode() != ErrorCode.Server.SUCCESS.code && isSave)
                        saveLogToDB(url,body);
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            } else {
                // Non-200 status: stored when isSave is set, then reported as NETWORK_ERROR.
                if(isSave)
                    saveLogToDB(url,body);
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            // Storing happens before the stack trace and the error fields, so a thrown error is
            // logged even though the caller only sees NETWORK_ERROR.
            if(isSave)
                saveLogToDB(url,body);
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }

    /**
     * Same save-on-failure rules as postPid, with the reply first parsed as ResponseWrapper of
     * OrderInfo.
     */
    private static <T> ResponseWrapper<T> postOrder(String url, Object request, Class<T> clazz,boolean isSave) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Gson gson = new Gson();
        String body = RSAUtil.buildSign(gson.toJson(request));
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        Logger.d("request: url:" + url + ", body:" + body);
        final Request httpRequest = getRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<ResponseWrapper<OrderInfo>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }
                    // Only a non-success code with isSave set leads to a stored body;
                    // buildOrderNum passes false, so this branch stores nothing for the shown
                    // caller.
                    if(result.getCode() != ErrorCode.Server.SUCCESS.code && isSave)
                        saveLogToDB(url,body);
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            } else {
                if(isSave)
                    saveLogToDB(url,body);
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            if(isSave)
                saveLogToDB(url,body);
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }

    /**
     * Unlike postPid and postOrder, it stores the signed body before sending, whatever happens
     * next, and removes it by exact body content only when the server answers with one of four
     * codes.
     */
    private static <T> ResponseWrapper<T> postVerify(String url, Object request, Class<T> clazz, boolean isSave) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Gson gson = new Gson();
        String body = RSAUtil.buildSign(gson.toJson(request));
        // Written before execute so the record survives a timeout, a non-200 status or the process
        // dying mid-call; none of those paths delete it.
        if(isSave)
            saveLogToDB(url,body);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        Logger.d("request: url:" + url + ", body:" + body);
        final Request httpRequest = getRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    // Reply object is read as a String, matching the String.class that orderVerify
                    // passes.
                    Type type = new TypeToken<ResponseWrapper<String>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    // These codes mean the order needs no further retry, so the saved log is removed
                    if (result.getCode() == ErrorCode.Server.SUCCESS.code || result.getCode() == 90007 || result.getCode() == 90006 || result.getCode() == 90020) {
                        // Matches by the same signed string that was saved above, so this works
                        // only because body is not changed between the save and this call.
                        deleteLog(body);
                    }
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    return (ResponseWrapper<T>) result;
                }
            } else {
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }

    /**
     * Only sender that logs the unsigned request, pretty-printed, and only one that reports a
     * serialization error on its own as ENCRYPT_ERROR instead of letting it through.
     */
    private static <T> ResponseWrapper<T> put(String url, Object request, Class<T> clazz) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Logger.i("request: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(request));
        String body;
        // A Gson failure here returns ENCRYPT_ERROR before any network call; signing happens after
        // this block, so an error from buildSign is not caught by it.
        try {
            Gson gson = new Gson();
            body = gson.toJson(request);
        } catch (Exception e) {
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.ENCRYPT_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.ENCRYPT_ERROR.msg);
            return responseWrapper;
        }
        body = RSAUtil.buildSign(body);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        // PUT request with the same host-header rule as the POST senders.
        final Request httpRequest = getPutRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    // Parsed as AccountInfo and re-parsed into clazz, as in postAccount.
                    Type type = new TypeToken<ResponseWrapper<AccountInfo>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if(result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if(clazz != null) {
                            T t = new Gson().fromJson(result_json,clazz);
                            result.setObject(t);
                            result.setInfo(json);
                        }
                    }
                    ElvaTorSDK.getInstance().showOutServiceDialog(result.getCode(),result.getObject());
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            } else {
                responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
                responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
                responseWrapper.setObject(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            responseWrapper.setObject(null);
        }
        return responseWrapper;
    }

    /**
     * Resends one stored log entry: content is sent unchanged, without buildSign, and the bodies
     * saveLogToDB stores have already passed through buildSign. id is the row to delete once the
     * server gives a final answer.
     */
    static <T> ResponseWrapper<T> backGroundTask(String url, String content, int id) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        // Uses Logger.i where most senders use Logger.d, so this request is logged at info level.
        Logger.i("back task request: url:" + url + ", body:" + content);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), content);
        final Request httpRequest = getRequest(url, requestBody);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            // A non-200 status or a thrown error leaves the row in place and returns the wrapper
            // with no code set, so the caller cannot tell the two apart from the code.
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<ResponseWrapper<String>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    // Same four final codes as postVerify, but the row is deleted by id rather
                    // than by content; any other code keeps it for a later run.
                    if (result.getCode() == ErrorCode.Server.SUCCESS.code || result.getCode() == 90007 || result.getCode() == 90006 || result.getCode() == 90020) {
                        deleteLog(id);
                    }
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return responseWrapper;
    }


    /**
     * isUseRsa is true, so the init body is signed like the other requests.
     */
    static ResponseWrapper<InitResponse> appInit(String gameId) {
        return postInit(SERVER_URL + "app/ad_cfg", InitRequest.create(gameId), InitResponse.class,true);
    }

    /**
     * Differs from the other senders: signing is optional, no host header is added, timeouts are
     * 30 seconds, setInfo and showOutServiceDialog are not called, and a non-200 reply returns the
     * wrapper with no code set because only a thrown error sets NETWORK_ERROR.
     */
    private static <T> ResponseWrapper<T> postInit(String url, Object request, Class<T> clazz, boolean isUseRsa) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        if (!NetUtils.isNetworkConnected(ElvaTorSDK.getInstance().getApplication())) {
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return responseWrapper;
        }
        Gson gson = new Gson();
        String body;
        if (isUseRsa) {
            body = RSAUtil.buildSign(gson.toJson(request));
        } else {
            body = gson.toJson(request);
        }
        RequestBody requestBody =
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        // Builds the request directly instead of through getRequest, so a direct-IP base URL would
        // get no host header here.
        final Request httpRequest = new Request.Builder().url(url).post(requestBody).build();
        Logger.d("request: url:" + url + ", body:" + body);
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .build();
        Call call = okHttpClient.newCall(httpRequest);
        try {
            Response response = call.execute();
            if (response.code() == 200) {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    // Parsed as InitResponse first, then re-parsed into clazz; no raw-reply info
                    // is kept.
                    Type type = new TypeToken<ResponseWrapper<InitResponse>>() {}.getType();
                    ResponseWrapper result = new Gson().fromJson(json, type);
                    if (result.getObject() != null) {
                        String result_json = new Gson().toJson(result.getObject());
                        if (clazz != null) {
                            T t = new Gson().fromJson(result_json, clazz);
                            result.setObject(t);
                        }
                    }
                    Logger.d("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(result));
                    return (ResponseWrapper<T>) result;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            responseWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            responseWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
        }
        return responseWrapper;
    }

    /**
     * Synchronized on the class so parallel senders write one row at a time from this class; the
     * timestamp is in whole seconds, for example 1700000000123 ms is stored as 1700000000.
     */
    private synchronized static void saveLogToDB(String url, String body) {
        SQLiteDB.getInstance(ElvaTorSDK.getInstance().getApplication()).saveLog(System.currentTimeMillis() / 1000, url, body);
    }


    /**
     * Returns whatever SQLiteDB.selectLogs yields for the argument 1; that result is what a resend
     * through backGroundTask would work from.
     */
    static LogInfo queryLogInfo() {
        return  SQLiteDB.getInstance(ElvaTorSDK.getInstance().getApplication()).selectLogs(1);
    }

    /**
     * Deletes by row id; used by backGroundTask, which knows the id of the row it resent.
     */
    static int deleteLog(int logId) {
        return  SQLiteDB.getInstance(ElvaTorSDK.getInstance().getApplication()).deleteById(logId);
    }

    /**
     * Deletes by body content; used by postVerify, which has the body but not the row id.
     */
    static int deleteLog(String body) {
        return  SQLiteDB.getInstance(ElvaTorSDK.getInstance().getApplication()).deleteByContent(body);
    }

    /**
     * Bound to the main looper when the class loads, so the posted tasks run on the UI thread
     * where dialogs can be built.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Safe to call from a worker thread, since the dialog work is posted to the main-thread
     * handler. Only code 403 shows anything, and object must then be an OutServiceResponse or
     * null; any other type throws ClassCastException inside the posted task.
     */
    public static void outService(Context context,int code,Object object){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(code == 403){
                    OutServiceResponse response = null;
                    if(object != null)
                        response = (OutServiceResponse) object;
                    // With a null object the dialog still appears, but with an empty message.
                    String message ="";
                    if(response != null)
                        message = response.getNotifies() + GetUTCTimeUtil.getUTCTimeStr(response.getFinish_at());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message);
                    // Cancelable, so a back press or touch outside closes it as the button does.
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "I know",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
    }

}
