package com.star.union.network.plugin.interfaces;

/**
 * Receives the outcome of StarAccount.pay, forwarded through IElvaTorAccount.pay.
 */
public interface OnPayListener {

    void paySuccess(String orderId);

    void payFailed(int code, String msg);

    void payCancel();

}
