package com.star.union.network;

/**
 * States of rewarded ads that ElvaTorSDK hands on to the listeners.
 */
public class AdConstants {

    public enum RewardLoadState {
        LOADING,
        LOADED,
        FAILED
    }

    public enum RewardPlayState {
        SHOWN,
        COMPLETED,
        CLOSED,
        FAILED
    }
}
