/*
 * Builds the body for a product-id lookup. create takes the game id, a store type and a product-id
 * string from the caller. It then adds device, network, package and ad data from the ElvaTorSDK
 * singleton, a seconds timestamp and a seed. Unlike the other requests, game_id comes from the
 * argument rather than from SDK params, and no account id is sent.
 */
package com.star.union.network.entity.request;

import com.star.union.network.Constants;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.utils.DeviceUtils;
import com.star.union.network.utils.NetUtils;
import com.star.union.network.utils.RSAUtil;
import com.star.union.network.utils.StarUnionUtil;

public class SkuIdRequest {
    public String advertising_id;
    public String cp_product_ids;
    public String device;
    public String device_model;
    public int game_id;
    public String ip;
    public String mac;
    public String manufacturer;
    public String os;
    public String package_name;
    public int seed;
    public String store_type;
    public long ts;
    public String version;

    /**
     * cpProductIds is a single String for all requested ids. create does not split, trim or check
     * it, so its format is left to the caller.
     */
    public static SkuIdRequest create(int gameId,String storeType, String cpProductIds) {
        SkuIdRequest skuIdRequest = new SkuIdRequest();
        skuIdRequest.setCp_product_ids(cpProductIds);
        // gameId is stored as given, and zero or negative values are accepted.
        skuIdRequest.setGame_id(gameId);
        skuIdRequest.setStore_type(storeType);
        skuIdRequest.setIp(NetUtils.getLocalIpAddress(ElvaTorSDK.getInstance().getApplication()));
        skuIdRequest.setMac(StarUnionUtil.getMac(ElvaTorSDK.getInstance().getApplication()));
        skuIdRequest.setDevice(DeviceUtils.getDeviceId(ElvaTorSDK.getInstance().getApplication()));
        // setDevice_os fills the os field, even though its name differs.
        skuIdRequest.setDevice_os("ANDROID");
        skuIdRequest.setPackage_name(ElvaTorSDK.getInstance().getSdkParams().getPackageName());
        skuIdRequest.setVersion(Constants.VERSION_NAME);
        skuIdRequest.setAdvertising_id(ElvaTorSDK.getInstance().getSdkParams().getAdID());
        // Truncating division turns milliseconds into whole seconds, so 9,999 ms gives 9.
        skuIdRequest.setTs(System.currentTimeMillis() / 1000);
        // randomSeed runs while device_model and manufacturer are still null, since the next two
        // lines set them.
        skuIdRequest.setSeed(RSAUtil.randomSeed(skuIdRequest));
        skuIdRequest.setDevice_model(DeviceUtils.getDeviceModel());
        skuIdRequest.setManufacturer(DeviceUtils.getDeviceManuf());
        return skuIdRequest;
    }

    public SkuIdRequest() {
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


    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public void setCp_product_ids(String cp_product_ids) {
        this.cp_product_ids = cp_product_ids;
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
