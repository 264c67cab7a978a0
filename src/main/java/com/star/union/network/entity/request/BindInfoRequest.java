/*
 * Builds the body for a bind-info call as a flat holder of public fields. The static create
 * factory fills them from the ElvaTorSDK singleton, the device and network helpers, a clock
 * reading and one caller-supplied account id. Every setter is a bare assignment, so create is the
 * only place where values are gathered. The order of its steps decides what the seed call can see.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * Each field is public and also has a setter, and nothing validates or freezes the values, so any
 * code holding the object can change them after create returns.
 */
public class BindInfoRequest {
    public long account_id;
    public String advertising_id;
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
     * Reads device, package and ad data from the ElvaTorSDK singleton, so the SDK must already
     * hold its application and params. accountId is stored as given, with no check.
     */
    public static BindInfoRequest create(long accountId) {
        BindInfoRequest bindInfoRequest = new BindInfoRequest();
        bindInfoRequest.setGame_id(ElvaTorSDK.getInstance().getSdkParams().getGameName());
        bindInfoRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        bindInfoRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        bindInfoRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        // setDevice_os writes the os field, so the setter name and the field name differ here.
        bindInfoRequest.setDevice_os("ANDROID");
        bindInfoRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        bindInfoRequest.setDevice_model(DeviceUtils.getDeviceModel());
        bindInfoRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        bindInfoRequest.setVersion(Constants.VERSION_NAME);
        bindInfoRequest.setAccount_id(accountId);
        bindInfoRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // Integer division truncates milliseconds to whole seconds, so 5,999 ms becomes 5.
        bindInfoRequest.setTs(System.currentTimeMillis() / 1000);
        // randomSeed is handed the whole object at this point, when every other field in this
        // class is already set, ts included; moving this line earlier would change what the call
        // can see.
        bindInfoRequest.setSeed(RSAUtil.randomSeed(bindInfoRequest));
        return bindInfoRequest;
    }

    public BindInfoRequest() {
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

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevice_os(String os) {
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
