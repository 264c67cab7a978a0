package com.star.union.network.entity.response;

/**
 * The ad config answer of app/ad_cfg, handed to the ad plug-in.
 */
public class InitResponse extends OutServiceResponse {
}
