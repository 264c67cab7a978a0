/*
 * Holds the SDK version string and integer codes for each account type, from guest (1) through QQ
 * (6), each code distinct.
 */
package com.star.union.network;

public class Constants {

    public static final String VERSION_NAME = "1.2.2";

    /**
     * 账号，游客账号
     */
    public static final int GUEST = 1;

    /**
     * 账号，谷歌
     */
    public static final int GOOGLE = 2;

    /**
     * 账号，Facebook
     */
    public static final int FACEBOOK = 3;

    /**
     * 账号，手机
     */
    public static final int PHONE = 4;

    /**
     * 账号，微信
     */
    public static final int WECHAT = 5;

    /**
     * 账号，QQ
     */
    public static final int QQ = 6;

}
