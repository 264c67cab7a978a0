/*
 * Builds the body for binding a third-party identity to an existing account. create takes the
 * account id plus the identity's user id, name, email, avatar, identity type and auth token. It
 * adds device, network, package and ad data from the ElvaTorSDK singleton and the device helpers,
 * a seconds timestamp and a seed. Setters only assign. Unlike the order and info requests, game_id
 * is set after the seed is computed.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * auth_token is held as a plain public String next to the profile fields, so any code with the
 * object can read or overwrite it.
 */
public class BindThirdRequest {
    public long account_id;
    public String advertising_id;
    public String auth_token;
    public String avatar;
    public String device;
    public String device_model;
    public String email;
    public int game_id;
    public int identity_type;
    public String ip;
    public String mac;
    public String manufacturer;
    public String name;
    public String os;
    public String package_name;
    public int seed;
    public long ts;
    public String user_id;
    public String version;

    /**
     * Seven positional arguments; name, email and avatar are adjacent Strings, so swapping them
     * still compiles. auth_token comes last here but first in ThirdLoginRequest.create.
     */
    public static BindThirdRequest create(long accountId, String userId, String name,
                                          String email, String avatar, int identity_type, String auth_token) {
        BindThirdRequest bindThirdRequest = new BindThirdRequest();
        bindThirdRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        bindThirdRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        bindThirdRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        bindThirdRequest.setOs("ANDROID");
        bindThirdRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        bindThirdRequest.setVersion(Constants.VERSION_NAME);
        // accountId, identity_type and all String arguments are stored without null or range
        // checks.
        bindThirdRequest.setAccount_id(accountId);
        bindThirdRequest.setAuth_token(auth_token);
        bindThirdRequest.setIdentity_type(identity_type);
        bindThirdRequest.setName(name);
        bindThirdRequest.setAvatar(avatar);
        bindThirdRequest.setEmail(email);
        bindThirdRequest.setUser_id(userId);
        bindThirdRequest.setDevice_model(DeviceUtils.getDeviceModel());
        bindThirdRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        bindThirdRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // currentTimeMillis / 1000 truncates to whole seconds, so 7,999 ms becomes 7.
        bindThirdRequest.setTs(System.currentTimeMillis() / 1000);
        // randomSeed is handed the object while game_id is still 0, the int default, because
        // game_id is only set on the next line; moving that line above this call changes what
        // randomSeed can see.
        bindThirdRequest.setSeed(RSAUtil.randomSeed(bindThirdRequest));
        bindThirdRequest.setGame_id(ElvaTorSDK.getInstance().getSdkParams().getGameName());
        return bindThirdRequest;
    }

    public BindThirdRequest() {
    }


    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public void setGame_id(int game_id) {
        this.game_id = game_id;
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


    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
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
