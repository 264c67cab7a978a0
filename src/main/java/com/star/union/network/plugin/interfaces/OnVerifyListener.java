/*
 * Reports an order check either with the VerifyResponse or with a failure code and message.
 */
package com.star.union.network.plugin.interfaces;

import com.star.union.network.entity.response.VerifyResponse;

/**
 * Outcome of ElvaTorSDK.orderVerify.
 */
public interface OnVerifyListener {

    void result(VerifyResponse verifyResponse);

    void failed(int code, String msg);

}
