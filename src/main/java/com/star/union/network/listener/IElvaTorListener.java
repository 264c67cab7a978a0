/*
 * Declares the callbacks a host receives: the init result, rewarded-ad load and play state
 * changes, and the outcomes of login, verify, bind, unbind and SKU loading. Failures report an int
 * code with a message, and most flows also have a cancel callback.
 */
package com.star.union.network.listener;

import com.star.union.network.AdConstants;
import com.star.union.network.entity.response.AccountInfo;

/**
 * 此接口负责主要回调
 */

public interface IElvaTorListener {

    void onInit(int code, String msg);

    void onRewardAdLoadStateChanged(String slotId, AdConstants.RewardLoadState loadState);

    /**
     * Besides the new play state, this reports whether playback completed and the reward's amount
     * and name.
     */
    void onRewardAdPlayStateChanged(String slotId, AdConstants.RewardPlayState playState, boolean completed, int rewardAmount, String rewardName);

    void loginSuccess(AccountInfo accountInfo);

    void loginFailed(int code, String msg);

    void cancelLogin();

    void verifySuccess(String orderId, AccountInfo accountInfo);

    void verifyFailed(int code, String msg);

    void verifyCancel();

    void bindSuccess(AccountInfo account);

    void bindFailed(int code, String msg);

    void unBindSuccess(AccountInfo account);

    void unBindFailed(int code, String msg);

    void loadBindInfo(AccountInfo accountInfo);

    void cancelBind();

    void cancelUnBind();

    /**
     * The SKU list arrives as one string, not as a list.
     */
    void loadSkuSuccess(String skuList);

    void loadSkuFailed(int code, String msg);
}
