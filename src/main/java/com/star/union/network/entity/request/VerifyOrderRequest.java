/*
 * Builds the body for verifying a completed purchase. create takes the account id, the caller's
 * order id, an order id, sku, purchase token and receipt. It then adds device, network, package
 * and ad data from the ElvaTorSDK singleton, a seconds timestamp and a seed. Setters only assign,
 * and the seed is computed before device_model and manufacturer are set.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * Two order ids, cp_order_id and order_id, sit side by side; nothing here ties them together or
 * checks either one.
 */
public class VerifyOrderRequest {
    public long account_id;
    public String advertising_id;
    public String cp_order_id;
    public String device;
    public String device_model;
    public int game_id;
    public String ip;
    public String mac;
    public String manufacturer;
    public String order_id;
    public String os;
    public String package_name;
    public String purchase_token;
    public String receipt;
    public int seed;
    public String sku;
    public long ts;
    public String version;

    /**
     * All five String arguments after accountId are adjacent, so swapping any two still compiles,
     * and each is stored without a null check.
     */
    public static VerifyOrderRequest create(long accountId, String cpOrderId, String orderId, String sku, String purchaseToken, String receipt) {
        VerifyOrderRequest verifyOrderRequest = new VerifyOrderRequest();
        verifyOrderRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        verifyOrderRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        verifyOrderRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        verifyOrderRequest.setOs("ANDROID");
        verifyOrderRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        verifyOrderRequest.setVersion(Constants.VERSION_NAME);
        verifyOrderRequest.setAccount_id(accountId);
        verifyOrderRequest.setCp_order_id(cpOrderId);
        // game_id is the int from getGameName in the SDK params, not an argument as in
        // SkuIdRequest.
        verifyOrderRequest.setGame_id(ElvaTorSDK.getInstance().getSdkParams().getGameName());
        verifyOrderRequest.setOrder_id(orderId);
        verifyOrderRequest.setSku(sku);
        // receipt is set before purchase_token, the reverse of the argument order. That makes no
        // difference, since each setter writes its own field; only a line's position relative to
        // randomSeed matters.
        verifyOrderRequest.setReceipt(receipt);
        verifyOrderRequest.setPurchase_token(purchaseToken);
        verifyOrderRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // Division by 1000 truncates to seconds, so 4,250 ms gives 4.
        verifyOrderRequest.setTs(System.currentTimeMillis() / 1000);
        // device_model and manufacturer are still null when randomSeed receives the object,
        // because they are set on the next two lines.
        verifyOrderRequest.setSeed(RSAUtil.randomSeed(verifyOrderRequest));
        verifyOrderRequest.setDevice_model(DeviceUtils.getDeviceModel());
        verifyOrderRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        return verifyOrderRequest;
    }

    public VerifyOrderRequest() {
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setAdvertising_id(String advertising_id) {
        this.advertising_id = advertising_id;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
