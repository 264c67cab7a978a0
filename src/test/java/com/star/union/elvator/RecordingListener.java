/*
 * Records what the SDK hands back to the game by turning each listener callback into one line of
 * text, the callback name followed by its arguments, in a shared list. Callbacks that carry an
 * account also keep the latest AccountInfo and end their line with its account_id; this is the
 * last word that the tests parse. loadSkuSuccess keeps its JSON text in skuList and records only
 * its name.
 */
package com.star.union.elvator;

import com.star.union.network.AdConstants;
import com.star.union.network.entity.response.AccountInfo;
import com.star.union.network.listener.IElvaTorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the game's Unity scripts hand in: records each callback as a line of text.
 */
public class RecordingListener implements IElvaTorListener {

    /**
     * Thread-safe, because waitFor iterates and removes entries while callbacks may add them.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * volatile, so a value written on another thread is seen by the test thread.
     */
    public volatile AccountInfo account;
    public volatile String skuList;

    private void add(String event) {
        events.add(event);
    }

    private void account(String event, AccountInfo accountInfo) {
        // The account is stored before its event is added, so once a test sees the event, account
        // already holds that callback's AccountInfo.
        account = accountInfo;
        add(event + " " + accountInfo.account_id);
    }

    @Override
    public void onInit(int code, String msg) {
        add("onInit " + code + " " + msg);
    }

    @Override
    public void onRewardAdLoadStateChanged(String slotId, AdConstants.RewardLoadState loadState) {
        add("onRewardAdLoadStateChanged " + slotId + " " + loadState);
    }

    @Override
    public void onRewardAdPlayStateChanged(String slotId, AdConstants.RewardPlayState playState, boolean completed, int rewardAmount, String rewardName) {
        add("onRewardAdPlayStateChanged " + slotId + " " + playState + " " + completed + " " + rewardAmount + " " + rewardName);
    }

    @Override
    public void loginSuccess(AccountInfo accountInfo) {
        account("loginSuccess", accountInfo);
    }

    @Override
    public void loginFailed(int code, String msg) {
        add("loginFailed " + code + " " + msg);
    }

    @Override
    public void cancelLogin() {
        add("cancelLogin");
    }

    @Override
    public void verifySuccess(String orderId, AccountInfo accountInfo) {
        // orderId comes before the account id, for example "verifySuccess google 42".
        account("verifySuccess " + orderId, accountInfo);
    }

    @Override
    public void verifyFailed(int code, String msg) {
        add("verifyFailed " + code + " " + msg);
    }

    @Override
    public void verifyCancel() {
        add("verifyCancel");
    }

    @Override
    public void bindSuccess(AccountInfo accountInfo) {
        account("bindSuccess", accountInfo);
    }

    @Override
    public void bindFailed(int code, String msg) {
        add("bindFailed " + code + " " + msg);
    }

    @Override
    public void unBindSuccess(AccountInfo accountInfo) {
        account("unBindSuccess", accountInfo);
    }

    @Override
    public void unBindFailed(int code, String msg) {
        add("unBindFailed " + code + " " + msg);
    }

    @Override
    public void loadBindInfo(AccountInfo accountInfo) {
        account("loadBindInfo", accountInfo);
    }

    @Override
    public void cancelBind() {
        add("cancelBind");
    }

    @Override
    public void cancelUnBind() {
        add("cancelUnBind");
    }

    @Override
    public void loadSkuSuccess(String skuList) {
        // Stored before the event is added, for the same reason as in account.
        this.skuList = skuList;
        add("loadSkuSuccess");
    }

    @Override
    public void loadSkuFailed(int code, String msg) {
        add("loadSkuFailed " + code + " " + msg);
    }
}
