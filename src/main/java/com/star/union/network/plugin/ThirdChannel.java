/*
 * String names of the login channels, which StarAccount compares against its channel arguments.
 */
package com.star.union.network.plugin;

/**
 * 已接入的第三方登录渠道
 */
public class ThirdChannel {
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String TOURIST = "tourist";

}
