/*
 * Builds the body for signing in with a third-party identity when no account id is known yet.
 * create takes the auth token and the identity's user id, name, email, avatar and type. It adds
 * channel, game id, package and ad id from the ElvaTorSDK params, plus device and network
 * identifiers, a seconds timestamp and a seed. Setters only assign, and the seed is computed
 * before device_model and manufacturer are set.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

/**
 * Shares its identity fields with BindThirdRequest but carries channel instead of account_id.
 */
public class ThirdLoginRequest {
    public String advertising_id;
    public String auth_token;
    public String avatar;
    public int channel;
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
     * The first argument is the auth token, while BindThirdRequest.create takes it last. name,
     * email and avatar are adjacent Strings, so a swapped call still compiles.
     */
    public static ThirdLoginRequest create(String auth_token, String userId, String name,
                                           String email, String avatar, int identity_type) {
        ThirdLoginRequest thirdLoginRequest = new ThirdLoginRequest();
        // channel is an int read from the SDK params, so the singleton must be set up first or
        // getSdkParams returns whatever it holds at that time.
        thirdLoginRequest.setChannel(ElvaTorSDK.getInstance().getSdkParams().getChannel());
        thirdLoginRequest.setGame_id(ElvaTorSDK.getInstance().getSdkParams().getGameName());
        thirdLoginRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        thirdLoginRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        thirdLoginRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        thirdLoginRequest.setOs("ANDROID");
        thirdLoginRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        thirdLoginRequest.setVersion(Constants.VERSION_NAME);
        // Caller values are stored unchecked, so a null token or name goes straight into the
        // fields.
        thirdLoginRequest.setAuth_token(auth_token);
        thirdLoginRequest.setName(name);
        thirdLoginRequest.setAvatar(avatar);
        thirdLoginRequest.setEmail(email);
        thirdLoginRequest.setUser_id(userId);
        thirdLoginRequest.setIdentity_type(identity_type);
        thirdLoginRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // The millisecond clock is divided by 1000 and truncated, so 2,001 ms becomes 2.
        thirdLoginRequest.setTs(System.currentTimeMillis() / 1000);
        // At this point device_model and manufacturer are null, because the two lines below set
        // them; randomSeed sees the object in that state.
        thirdLoginRequest.setSeed(RSAUtil.randomSeed(thirdLoginRequest));
        thirdLoginRequest.setDevice_model(DeviceUtils.getDeviceModel());
        thirdLoginRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        return thirdLoginRequest;
    }

    public ThirdLoginRequest() {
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


    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setAdvertising_id(String advertising_id) {
        this.advertising_id = advertising_id;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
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
