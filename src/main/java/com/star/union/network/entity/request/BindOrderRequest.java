/*
 * Builds the body for binding a purchase order to an account. create combines ten caller-supplied
 * values (account, order, server, role, product, pay type, channel and three price fields) with
 * device, network, package and ad data taken from the ElvaTorSDK singleton and the device helpers.
 * It then stamps a seconds timestamp and a seed. The setters only assign, so the order of steps
 * inside create is what matters: the seed is computed before device_model and manufacturer are
 * filled in.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * Fields are public and mutable. price is kept as a String and price_amount_micros as a long, side
 * by side, with no check that the two agree or that price_currency_code matches them.
 */
public class BindOrderRequest {
    public long account_id;
    public String advertising_id;
    public String channel;
    public String cp_order_id;
    public String cp_product_id;
    public String device;
    public String device_model;
    public int game_id;
    public String ip;
    public String mac;
    public String manufacturer;
    public String os;
    public String package_name;
    public int pay_type;
    public String price;
    public long price_amount_micros;
    public String price_currency_code;
    public String role_id;
    public int seed;
    public String server_id;
    public long ts;
    public String version;

    /**
     * Ten positional arguments, several of them adjacent Strings. Swapping serverId, roleId or
     * cpProductId still compiles. cpOrderId is stored as cp_order_id. channel is a
     * caller-supplied String here, unlike the int channel other requests read from SDK params.
     */
    public static BindOrderRequest create(long accountId, String cpOrderId, String serverId, String roleId, String cpProductId, int payType, String channel,
                                          String price, long price_amount_micros, String price_currency_code) {
        BindOrderRequest bindOrderRequest = new BindOrderRequest();
        // The Application comes from the singleton, so ElvaTorSDK must be set up before create
        // runs; otherwise these helper calls receive whatever getApplication returns at that
        // moment.
        bindOrderRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        bindOrderRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        bindOrderRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        bindOrderRequest.setOs("ANDROID");
        bindOrderRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        bindOrderRequest.setVersion(Constants.VERSION_NAME);
        bindOrderRequest.setAccount_id(accountId);
        // VerifyOrderRequest in this package has a cp_order_id field as well, so the same caller
        // order id can be carried by both requests.
        bindOrderRequest.setCp_order_id(cpOrderId);
        bindOrderRequest.setServer_id(serverId);
        // game_id takes the int returned by getGameName from the SDK params.
        bindOrderRequest.setGame_id(ElvaTorSDK.getInstance().getSdkParams().getGameName());
        bindOrderRequest.setRole_id(roleId);
        // payType is stored as passed, with no range check.
        bindOrderRequest.setPay_type(payType);
        bindOrderRequest.setChannel(channel);
        bindOrderRequest.setCp_product_id(cpProductId);
        bindOrderRequest.setPrice(price);
        bindOrderRequest.setPrice_currency_code(price_currency_code);
        bindOrderRequest.setPrice_amount_micros(price_amount_micros);
        bindOrderRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // Whole seconds: dividing currentTimeMillis by 1000 drops the remainder, so 12,345 ms
        // gives 12.
        bindOrderRequest.setTs(System.currentTimeMillis() / 1000);
        // randomSeed gets the object before the next two lines run, so device_model and
        // manufacturer still hold null at this moment; reordering these lines changes what the
        // call can see.
        bindOrderRequest.setSeed(RSAUtil.randomSeed(bindOrderRequest));
        bindOrderRequest.setDevice_model(DeviceUtils.getDeviceModel());
        bindOrderRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        return bindOrderRequest;
    }

    public BindOrderRequest() {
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_amount_micros(long price_amount_micros) {
        this.price_amount_micros = price_amount_micros;
    }

    public void setPrice_currency_code(String price_currency_code) {
        this.price_currency_code = price_currency_code;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCp_product_id(String cp_product_id) {
        this.cp_product_id = cp_product_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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
