/*
 * Carries per-game SDK parameters: create starts from SDKTools.initSDKParams and adds package
 * name, game and channel, treating a packetId of 0 as unusable.
 */
package com.star.union.network;

import android.content.Context;

import com.star.union.network.utils.SDKTools;

/**
 * sdk business params
 */

public class SDKParams {
    private String packageName;
    private int packetId;
    private int gameName;

    private int channel;

    public String getAdID() {
        return adID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    /**
     * Set only through setAdID; create leaves it as SDKTools returned it.
     */
    private String adID;

    /**
     * Returns null when SDKTools gives null or packetId is 0; otherwise fills the remaining fields
     * on the returned object itself, so callers must null-check.
     */
    static SDKParams create(Context context, int gameName, int channel) {
        SDKParams params = SDKTools.initSDKParams(context);
        if (params != null && params.packetId != 0) {
            params.packageName = context.getPackageName();
            params.gameName = gameName;
            params.channel = channel;
            return params;
        }
        return null;
    }

    public void setGameName(int gameName) {
        this.gameName = gameName;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPacketId() {
        return packetId;
    }

    public int getGameName() {
        return gameName;
    }

    public int getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        // channel and adID are not included in the string.
        return "SDKParams{" +
                "packageName='" + packageName + '\'' +
                ", packetId=" + packetId +
                ", gameName=" + gameName +
                '}';
    }

}
