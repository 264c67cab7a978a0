/*
 * Builds the ad-config request body from the device, the SDK's params and the clock, then derives
 * a seed from the fields filled so far. create fills the fields in an order that matters for the
 * seed, and the setters only store values.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * Request body for the game's ad config. ElvaTorSDK passes the game id as text.
 */
public class InitRequest {
    /**
     * Public fields named as the JSON members, since randomSeed serialises the whole object with
     * Gson.
     */
    public String advertising_id;
    public String device;
    public String device_model;
    public String game_id;
    public String ip;
    public String mac;
    public String manufacturer;
    public String os;
    public String package_name;
    public int seed;
    public long ts;
    public String version;

    /**
     * getDeviceId calls getContentResolver() on the SDK's application, so create needs that
     * application to be set first.
     */
    public static InitRequest create(String gameId) {
        InitRequest initRequest = new InitRequest();
        initRequest.setGame_id(gameId);
        initRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        initRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        initRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        initRequest.setOs("ANDROID");
        initRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        initRequest.setVersion(Constants.VERSION_NAME);
        initRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // Epoch seconds, not milliseconds: 1700000000123 ms is stored as 1700000000.
        initRequest.setTs(System.currentTimeMillis() / 1000);
        // randomSeed hashes the JSON of the fields set above, with seed still 0, so this call must
        // stay after them. device_model and manufacturer are set later and do not affect the seed,
        // so moving any line across this one changes the seed.
        initRequest.setSeed(RSAUtil.randomSeed(initRequest));
        initRequest.setDevice_model(DeviceUtils.getDeviceModel());
        initRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        return initRequest;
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

    public void setGame_id(String game_id) {
        this.game_id = game_id;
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
