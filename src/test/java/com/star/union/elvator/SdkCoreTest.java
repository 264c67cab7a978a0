/*
 * Tests the SDK core directly. It covers init and ad-config retry, guest accounts, unknown
 * channels, bind info, order building and verification, resending of kept order checks on the log
 * timer, purchase reporting to AppEventsLogger, out-of-service notices and ad events. It uses a
 * few helpers: a parse of the server port from SERVER_URL, a search of the captured log lines, a
 * count of kept checks in the SDK's SQLite log, and a 60-second advance of the timer looper. Tests
 * stop and restart the server on the same port to force network failures.
 */
package com.star.union.elvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.appevents.AppEventsLogger;
import com.star.union.network.AdConstants;
import com.star.union.network.ElvaTorApi;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.entity.response.OrderInfo;
import com.star.union.network.entity.response.OutServiceResponse;
import com.star.union.network.entity.response.VerifyResponse;
import com.star.union.network.plugin.StarAccount;
import com.star.union.network.plugin.interfaces.OnBuildOrderListener;
import com.star.union.network.plugin.interfaces.OnVerifyListener;
import com.star.union.network.sqlite.SQLiteDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkCoreTest extends GameTestCase {

    /**
     * Holds a VerifyResponse on success, or "code msg" text on failure, so one list shows either
     * outcome.
     */
    private final List<Object> verified = new CopyOnWriteArrayList<>();

    private final OnVerifyListener verifyListener = new OnVerifyListener() {
        @Override
        public void result(VerifyResponse verifyResponse) {
            verified.add(verifyResponse);
        }

        @Override
        public void failed(int code, String msg) {
            verified.add(code + " " + msg);
        }
    };

    private int port() {
        // Takes the digits between the last colon and the trailing slash, so "…:51234/" gives
        // 51234.
        return Integer.parseInt(ElvaTorApi.SERVER_URL.replaceAll(".*:(\\d+)/$", "$1"));
    }

    private boolean logged(String text) {
        // Checks every captured log line for the text anywhere inside it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private long guestLogin() {
        StarAccount.getInstance().login("tourist");
        // Splits "loginSuccess 42" and parses the second word.
        return Long.parseLong(waitFor("loginSuccess").split(" ")[1]);
    }

    private String buildOrder(String cpOrderId) {
        final String[] orderId = new String[1];
        // Only the cp order id varies; the server, role, product, store price and currency stay
        // fixed.
        ElvaTorSDK.getInstance().buildOrder(cpOrderId, "s1", "r1", "gold100", 1, "GOOGLE", "$0.99", 990000, "USD", new OnBuildOrderListener() {
            @Override
            public void success(OrderInfo orderInfo) {
                orderId[0] = orderInfo.getOrder_id();
            }

            @Override
            public void failed(int code, String msg) {
                // A failure also fills the slot, so await ends either way and the caller gets
                // "failed code".
                orderId[0] = "failed " + code;
            }
        });
        await(() -> orderId[0] != null);
        return orderId[0];
    }

    private int keptChecks() {
        // Rows in the SDK's SQLite log are the order checks kept for resending.
        return SQLiteDB.getInstance(activity.getApplication()).getLog().size();
    }

    private void nextTimerTick() throws Exception {
        HandlerThread reportLogThread = (HandlerThread) field(ElvaTorSDK.class, "reportLogThread").get(ElvaTorSDK.getInstance());
        // Advances the log thread's looper clock by 60 seconds and runs every task due by then,
        // which fires the next timer tick.
        shadowOf(reportLogThread.getLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void initReportsOnceAndFetchesTheAdConfig() {
        initSdk();
        await(() -> server.received("/app/ad_cfg").size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // initSdk already consumed onInit, so any further onInit here would be a second report.
        assertFalse(listener.events.toString(), listener.events.toString().contains("onInit"));
        assertTrue(logged("event init"));
    }

    @Test
    public void initAsksForTheAdConfigAgainFiveSecondsAfterAFailure() throws Exception {
        int port = port();
        server.stop();
        initSdk();
        // The looper is paused, so the retry shows up as the next main-looper task scheduled
        // exactly 5000 ms from now.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() == SystemClock.uptimeMillis() + 5000);
        server.start(port);
        // 4900 ms is just short of the retry, so nothing may run; the next 100 ms reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(logged("retry initPluginParams remote"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> server.received("/app/ad_cfg").size() == 1);
    }

    @Test
    public void initCalledAgainBeforeTheAdConfigArrivesKeepsOneLogTimer() throws Exception {
        // init is called twice with no listener; the timer thread object must stay the same.
        ElvaTorSDK.getInstance().init(activity, 7, 3);
        Object timer = field(ElvaTorSDK.class, "reportLogThread").get(ElvaTorSDK.getInstance());
        ElvaTorSDK.getInstance().init(activity, 7, 3);
        assertSame(timer, field(ElvaTorSDK.class, "reportLogThread").get(ElvaTorSDK.getInstance()));
    }

    @Test
    public void guestLoginKeepsTheDevicesAccountUntilANewOneIsMade() {
        initSdk();
        long first = guestLogin();
        // A second guest login on the same device returns the same account.
        assertEquals(first, guestLogin());
        StarAccount.getInstance().loginNewAccount();
        long fresh = Long.parseLong(waitFor("loginSuccess").split(" ")[1]);
        assertNotEquals(first, fresh);
        // Once a new account exists, guest login keeps returning the new one.
        assertEquals(fresh, guestLogin());
    }

    @Test
    public void guestLoginFailsWhileTheServerIsDown() throws Exception {
        initSdk();
        server.stop();
        StarAccount.getInstance().login("tourist");
        // With the server down, login fails with network error code 30001.
        assertEquals("loginFailed 30001 网络异常", waitFor("loginFailed"));
    }

    @Test
    public void unknownChannelIsNotFoundForLoginBindAndUnbind() {
        initSdk();
        StarAccount.getInstance().login("nope");
        StarAccount.getInstance().bind("nope");
        StarAccount.getInstance().unBind("nope");
        // All three calls fail at once, and each failure is waited for by its own prefix.
        assertEquals("loginFailed 10002 NOT FOUND CHANNEL", waitFor("loginFailed"));
        assertEquals("bindFailed 10002 NOT FOUND CHANNEL", waitFor("bindFailed"));
        assertEquals("unBindFailed 10002 NOT FOUND CHANNEL", waitFor("unBindFailed"));
    }

    @Test
    public void loadBindInfoGivesTheAccountWithItsBindings() {
        initSdk();
        long id = guestLogin();
        ElvaTorSDK.getInstance().loadBindInfo(id);
        assertEquals("loadBindInfo " + id, waitFor("loadBindInfo"));
        // The guest binding is at index 0 with identity type 1.
        assertEquals(1, listener.account.getBind_infos().get(0).getIdentity_type());
    }

    @Test
    public void orderVerifyOfAKnownOrderGivesTheResultAndKeepsNothing() {
        server.addProduct("gold100", "com.game.gold100", 0.99);
        initSdk();
        guestLogin();
        String orderId = buildOrder("cp-1");
        ElvaTorSDK.getInstance().orderVerify("cp-1", "GPA.1", "com.game.gold100", "token", "{}", verifyListener);
        await(() -> verified.size() == 1);
        VerifyResponse response = (VerifyResponse) verified.get(0);
        assertEquals(orderId, response.getOrder_id());
        assertEquals("gold100", response.getProduct_id());
        assertEquals(0.99, response.getUsd_price(), 0);
        // A successful check leaves no row to resend.
        assertEquals(0, keptChecks());
    }

    @Test
    public void orderVerifyOfAnUnknownOrderFailsAndKeepsNothing() {
        initSdk();
        guestLogin();
        ElvaTorSDK.getInstance().orderVerify("cp-unknown", "GPA.1", "com.game.gold100", "token", "{}", verifyListener);
        await(() -> verified.size() == 1);
        assertEquals("90006 order not found", verified.get(0));
        assertEquals(0, keptChecks());
    }

    @Test
    public void keptOrderCheckIsResentOnTheNextTickAndReportedAsPurchase() throws Exception {
        server.addProduct("gold100", "com.game.gold100", 0.99);
        initSdk();
        guestLogin();
        buildOrder("cp-2");
        int port = port();
        server.stop();
        // With the server stopped, verify fails with 30001 and the check is kept, so the count
        // becomes 1.
        ElvaTorSDK.getInstance().orderVerify("cp-2", "GPA.2", "com.game.gold100", "token", "{}", verifyListener);
        await(() -> verified.size() == 1);
        assertEquals("30001 网络异常", verified.get(0));
        assertEquals(1, keptChecks());

        server.start(port);
        // Resets close-guard errors so the loop below sees only the ones raised by the resend;
        // none may come from an unclosed Cursor.
        ShadowCloseGuard.reset();
        nextTimerTick();
        // The resend must remove the kept row and log exactly one purchase event.
        await(() -> keptChecks() == 0 && AppEventsLogger.getLoggedEvents().size() == 1);
        for (Throwable unclosed : ShadowCloseGuard.getErrors()) {
            assertFalse(unclosed.getMessage(), unclosed.getMessage().contains("Cursor"));
        }
        // The logged text lists the USD price, then the product id twice.
        assertTrue(logged("trackPay 0.99 gold100 gold100"));
        AppEventsLogger.LoggedEvent event = AppEventsLogger.getLoggedEvents().get(0);
        assertEquals("fb_mobile_purchase", event.getName());
        assertEquals(0.99, event.getValueToSum(), 0);
        assertEquals("USD", event.getParameters().getString("fb_currency"));
        assertEquals("gold100", event.getParameters().getString("fb_content_id"));
        String date = event.getParameters().getString("fb_transaction_date");
        // The date is parsed in the default time zone and must be within 60 seconds of now.
        long transDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        assertTrue(date, Math.abs(System.currentTimeMillis() - transDate) < 60_000);
    }

    @Test
    public void resentSandboxOrderCheckIsNotReported() throws Exception {
        server.addProduct("gold100", "com.game.gold100", 0.99);
        initSdk();
        // addTester marks the guest account as a tester, which makes its orders sandbox orders.
        server.addTester(guestLogin());
        buildOrder("cp-3");
        int port = port();
        server.stop();
        ElvaTorSDK.getInstance().orderVerify("cp-3", "GPA.3", "com.game.gold100", "token", "{}", verifyListener);
        await(() -> verified.size() == 1);
        server.start(port);
        nextTimerTick();
        await(() -> keptChecks() == 0);
        // Gives any late report 200 ms and a main-looper pass before asserting that none arrived.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("trackPay"));
        assertTrue(AppEventsLogger.getLoggedEvents().isEmpty());
    }

    @Test
    public void outOfServiceAnswerShowsTheNoticeWithItsFinishTime() {
        initSdk();
        long id = guestLogin();
        // From here on the server answers requests with the out-of-service notice.
        server.setOutOfService("Maintenance until ", 1766059200L);
        ElvaTorSDK.getInstance().loadBindInfo(id);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog text is the notice followed by finish_at, seconds formatted as a UTC time.
        assertEquals("Maintenance until 2025-12-18 12:00:00 UTC", shadowOf(dialog).getMessage().toString());
        assertEquals("I know", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void outServiceShowsTheNoticeOnTheGivenContext() {
        OutServiceResponse notice = new OutServiceResponse();
        notice.notifies = "Back at ";
        notice.finish_at = 1766059200L;
        // Called directly with status 403 and no SDK init; the dialog is posted to the main
        // looper, which the next line runs.
        ElvaTorApi.outService(activity, 403, notice);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Back at 2025-12-18 12:00:00 UTC", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void adEventsReachTheEventPluginAndAdStatesTheListeners() {
        initSdk();
        ElvaTorSDK.getInstance().adEvent("slot1", "reward_show", 0, "ok");
        assertTrue(logged("trackEvent reward_show"));
        // The event's log line must also carry the slot id as gameSlotId.
        assertTrue(logged("gameSlotId=slot1"));
        ElvaTorSDK.getInstance().onRewardAdLoadStateChanged("slot1", AdConstants.RewardLoadState.LOADED);
        ElvaTorSDK.getInstance().onRewardAdPlayStateChanged("slot1", AdConstants.RewardPlayState.COMPLETED, true, 10, "gold");
        // Ad state changes reach the listener, with the enum values written by name.
        assertEquals("onRewardAdLoadStateChanged slot1 LOADED", waitFor("onRewardAdLoadStateChanged"));
        assertEquals("onRewardAdPlayStateChanged slot1 COMPLETED true 10 gold", waitFor("onRewardAdPlayStateChanged"));
    }
}
