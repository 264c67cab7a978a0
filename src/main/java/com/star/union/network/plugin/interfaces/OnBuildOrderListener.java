/*
 * Reports an order either with the built OrderInfo or with a failure code and message.
 */
package com.star.union.network.plugin.interfaces;

import com.star.union.network.entity.response.OrderInfo;

/**
 * Outcome of ElvaTorSDK.buildOrder.
 */
public interface OnBuildOrderListener {

    void success(OrderInfo orderInfo);

    void failed(int code, String msg);

}
