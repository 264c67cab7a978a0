/*
 * Builds the body for creating an account from this device alone, with no user input. create reads
 * channel, game id, package name and ad id from the ElvaTorSDK params, identifiers from the device
 * and network helpers, and the clock. Setters are bare assignments, and each call to create
 * returns a new object. The seed is computed before device_model and manufacturer are filled in.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * Unlike the bind and order requests, this class has no account_id field.
 */
public class BuildAccountRequest {
    public String advertising_id;
    public int channel;
    public String device;
    public String device_model;
    public int game_id;
    public String ip;
    public String mac;
    public String manufacturer;
    public String os;
    public String package_name;
    public int seed;
    public long ts;
    public String version;

    /**
     * Takes no arguments; every value comes from the ElvaTorSDK singleton, the device helpers or
     * the clock. The SDK must hold its application and params before this runs.
     */
    public static BuildAccountRequest create() {
        BuildAccountRequest buildAccountRequest = new BuildAccountRequest();
        buildAccountRequest.setChannel(ElvaTorSDK.getInstance().getSdkParams().getChannel());
        buildAccountRequest.setGame_id(ElvaTorSDK.getInstance().getSdkParams().getGameName());
        // ip, mac and device each come from a helper given the singleton's Application. Every call
        // to create reads them again, so nothing is cached here.
        buildAccountRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        buildAccountRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        buildAccountRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        buildAccountRequest.setOs("ANDROID");
        buildAccountRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        buildAccountRequest.setVersion(Constants.VERSION_NAME);
        buildAccountRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // Seconds, not milliseconds: 3,500 ms divided by 1000 gives 3.
        buildAccountRequest.setTs(System.currentTimeMillis() / 1000);
        // At this call device_model and manufacturer are still null, because they are set on the
        // two lines below; any change to what randomSeed reads must take this order into account.
        buildAccountRequest.setSeed(RSAUtil.randomSeed(buildAccountRequest));
        buildAccountRequest.setDevice_model(DeviceUtils.getDeviceModel());
        buildAccountRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        return buildAccountRequest;
    }

    public BuildAccountRequest() {
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setAdvertising_id(String advertising_id) {
        this.advertising_id = advertising_id;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setGame_id(int game_id) {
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
