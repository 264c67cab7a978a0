package com.star.union.network.utils;

import android.content.Context;
import android.text.TextUtils;

import com.star.union.network.SDKParams;

public class SDKTools {

    /**
     * SDK params from the manifest meta-data com.elvator.sdk.packetId; packetId stays 0 when it is
     * absent or not a number.
     */
    public static SDKParams initSDKParams(Context context) {
        SDKParams params = new SDKParams();
        String packetId = StarUnionUtil.readMetaDataFromApplication(context, "com.elvator.sdk.packetId");
        if (!TextUtils.isEmpty(packetId) && TextUtils.isDigitsOnly(packetId)) {
            params.setPacketId(Integer.parseInt(packetId));
        }
        return params;
    }
}
