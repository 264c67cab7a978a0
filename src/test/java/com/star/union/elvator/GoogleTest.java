/*
 * Tests Google sign-in, bind, unbind and verify, and Google Play payments, through the SDK's
 * public classes. The sign-in screen the SDK starts is answered with a chosen user, or cancelled.
 * Payment tests fill both the server catalogue and the PlayStore catalogue. They may install
 * PayingStore so charges succeed, and then check the order the server received and which purchases
 * the store still holds unconsumed. Pay outcomes go to a local list, while the other callbacks go
 * through the shared RecordingListener.
 */
package com.star.union.elvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.union.network.plugin.StarAccount;
import com.star.union.network.plugin.interfaces.OnPayListener;
import com.star.union.network.utils.StarUnionUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleTest extends GameTestCase {

    /**
     * A thread-safe list, because the tests read it inside await while pay callbacks add to it.
     */
    private final List<String> payments = new CopyOnWriteArrayList<>();

    /**
     * Records each outcome as one line, for example "paySuccess GPA.1" or "payFailed 3 msg".
     */
    private final OnPayListener payListener = new OnPayListener() {
        @Override
        public void paySuccess(String orderId) {
            payments.add("paySuccess " + orderId);
        }

        @Override
        public void payFailed(int code, String msg) {
            payments.add("payFailed " + code + " " + msg);
        }

        @Override
        public void payCancel() {
            payments.add("payCancel");
        }
    };

    /**
     * A store where the user pays; only tests install it.
     */
    private static class PayingStore extends PlayStore {
        /**
         * Returning true makes every charge count as paid. Without this store installed, pay ends
         * in payCancel, as payMakesAnOrderAndEndsCancelledWhenUnpaid expects.
         */
        @Override
        protected boolean charge(Activity activity, SkuDetails sku, String obfuscatedProfileId) {
            return true;
        }
    }

    /**
     * Answers the sign-in screen that ThirdGoogle started with the Google user picked there, or
     * with none when userId is null.
     */
    private void answerSignIn(String userId) {
        // One-slot array, so the await lambda can hand back the request it took off the queue.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, started[0].intent.getAction());
        // A null userId gives RESULT_CANCELED with no data. Otherwise the id, token and email are
        // derived from it, so "g-1" gives the token "token-g-1".
        Intent answer = userId == null ? null : new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, userId)
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-" + userId)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, userId + "@example.com");
        shadowOf(activity).receiveResult(started[0].intent, userId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
    }

    /**
     * Parses the last space-separated word of an event, which RecordingListener sets to
     * account_id.
     */
    private long accountId(String event) {
        return Long.parseLong(event.substring(event.lastIndexOf(' ') + 1));
    }

    /**
     * Each game id is paired with a store sku, for example gold100 with com.game.gold100. Micros
     * are price times 1,000,000, so $0.99 is 990000.
     */
    private void fillCatalogues() {
        server.addProduct("gold100", "com.game.gold100", 0.99);
        server.addProduct("gem50", "com.game.gem50", 0.49);
        PlayStore.addProduct("com.game.gold100", "Gold", "100 gold", "$0.99", 990000, "USD");
        PlayStore.addProduct("com.game.gem50", "Gems", "50 gems", "€0.45", 450000, "EUR");
    }

    /**
     * A purchase that the store holds unconsumed, as one left by an earlier run of the game.
     */
    private void buyWithoutConsuming() {
        // A separate client whose purchase listener does nothing, so nothing consumes the purchase
        // it makes. This leaves one unconsumed purchase in the store, as an earlier run would.
        BillingClient client = BillingClient.newBuilder(activity).setListener((result, purchases) -> { }).enablePendingPurchases().build();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("com.game.gold100")).setType(BillingClient.SkuType.INAPP).build(),
                (result, details) -> client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build()));
        await(() -> PlayStore.getUnconsumedPurchases().size() == 1);
    }

    @Test
    public void googleLoginGivesTheServersAccountForThatUser() {
        initSdk();
        StarAccount.getInstance().login("google");
        answerSignIn("g-1");
        long id = accountId(waitFor("loginSuccess"));
        // The first request on the channel path is the one from the first login.
        JsonObject sent = server.received("/app/account/channel").get(0);
        assertEquals("g-1", sent.get("user_id").getAsString());
        assertEquals(2, sent.get("identity_type").getAsInt());
        assertEquals("token-g-1", sent.get("auth_token").getAsString());

        // Signing in again as the same Google user must give the same account id.
        StarAccount.getInstance().login("google");
        answerSignIn("g-1");
        assertEquals(id, accountId(waitFor("loginSuccess")));
    }

    @Test
    public void signInWithoutAnAccountFailsWithItsStatusCode() {
        initSdk();
        StarAccount.getInstance().login("google");
        answerSignIn(null);
        // Only the status code is fixed here; the text after it is not checked.
        assertTrue(waitFor("loginFailed").startsWith("loginFailed 12501 "));
        // A cancelled sign-in sends nothing to the server.
        assertTrue(server.received("/app/account/channel").isEmpty());
    }

    @Test
    public void bindAndUnbindGoogleOnTheLoggedInAccount() {
        initSdk();
        StarAccount.getInstance().login("tourist");
        long id = accountId(waitFor("loginSuccess"));

        StarAccount.getInstance().bind("google");
        answerSignIn("g-2");
        assertEquals(id, accountId(waitFor("bindSuccess")));
        // Index 1 is the Google binding, added after the guest binding at index 0.
        assertEquals(2, listener.account.getBind_infos().get(1).getIdentity_type());
        assertTrue(StarAccount.getInstance().isBindChannel("google"));
        // Binding Google must not report Facebook as bound.
        assertFalse(StarAccount.getInstance().isBindChannel("facebook"));
        assertEquals("token-g-2", StarUnionUtil.getDataFromSharedPreferences(activity, "g-2"));

        StarAccount.getInstance().unBind("google");
        // Unbind asks for the same Google user again through the sign-in screen.
        answerSignIn("g-2");
        assertEquals(id, accountId(waitFor("unBindSuccess")));
        assertFalse(StarAccount.getInstance().isBindChannel("google"));
        // After the unbind, the token saved under "g-2" reads back as an empty string.
        assertEquals("", StarUnionUtil.getDataFromSharedPreferences(activity, "g-2"));
    }

    @Test
    public void enterGameAfterVerifyLogsInWithoutANewSignIn() {
        initSdk();
        StarAccount.getInstance().verify("google");
        answerSignIn("g-3");
        long id = accountId(waitFor("verifySuccess google"));

        StarAccount.getInstance().enterGame("google");
        assertEquals(id, accountId(waitFor("loginSuccess")));
        // enterGame starts no new sign-in; the verified login is reused.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("g-3", server.received("/app/account/channel").get(0).get("user_id").getAsString());
    }

    @Test
    public void productListHasTheStorePricesUnderTheGamesIds() {
        fillCatalogues();
        initSdk();
        StarAccount.getInstance().loadSkuList(Arrays.asList("gold100", "gem50"));
        waitFor("loadSkuSuccess");
        // skuList holds the JSON text kept by loadSkuSuccess; a code of 20000 marks a successful
        // list.
        JsonObject skuInfos = JsonParser.parseString(listener.skuList).getAsJsonObject();
        assertEquals(20000, skuInfos.get("code").getAsInt());
        List<String> products = new ArrayList<>();
        skuInfos.getAsJsonArray("data").forEach(product -> {
            JsonObject detail = product.getAsJsonObject();
            products.add(detail.get("productId").getAsString() + " " + detail.get("price").getAsString() + " "
                    + detail.get("price_amount_micros").getAsLong() + " " + detail.get("price_currency_code").getAsString());
        });
        // productId is the game's own id, and price, micros and currency come from the store. For
        // gem50 the store's €0.45 wins over the server's 0.49. Entries follow the requested order.
        assertEquals(Arrays.asList("gold100 $0.99 990000 USD", "gem50 €0.45 450000 EUR"), products);
    }

    @Test
    public void productListOfIdsTheServerDoesNotKnowFails() {
        fillCatalogues();
        initSdk();
        StarAccount.getInstance().loadSkuList(Collections.singletonList("ruby1"));
        // An id the server catalogue lacks fails the whole request with 203.
        assertEquals("loadSkuFailed 203 plat server not found goods ids", waitFor("loadSkuFailed"));
    }

    @Test
    public void payMakesAnOrderAndEndsCancelledWhenUnpaid() {
        fillCatalogues();
        initSdk();
        StarAccount.getInstance().login("tourist");
        waitFor("loginSuccess");
        StarAccount.getInstance().pay("google", "gold100", "cp-9", "server-1", "role-1", payListener);
        // Waits for whichever pay callback comes first.
        await(() -> !payments.isEmpty());
        assertEquals(Collections.singletonList("payCancel"), payments);
        // The order sent to the server carries the caller's ids and the store price of 990000
        // micros.
        JsonObject order = server.received("/app/payment/inapp").get(0);
        assertEquals("cp-9", order.get("cp_order_id").getAsString());
        assertEquals("gold100", order.get("cp_product_id").getAsString());
        assertEquals("server-1", order.get("server_id").getAsString());
        assertEquals("role-1", order.get("role_id").getAsString());
        assertEquals(990000, order.get("price_amount_micros").getAsLong());
    }

    @Test
    public void paidPurchaseSucceedsWithTheStoreOrderAndIsConsumed() {
        PlayStore.setInstance(new PayingStore());
        fillCatalogues();
        initSdk();
        StarAccount.getInstance().login("tourist");
        waitFor("loginSuccess");
        StarAccount.getInstance().pay("google", "gold100", "cp-10", "server-1", "role-1", payListener);
        await(() -> !payments.isEmpty());
        // The success callback carries the store's order id, "GPA.1" here.
        assertEquals(Collections.singletonList("paySuccess GPA.1"), payments);
        // Consumption is awaited separately, because it may finish after the success callback.
        await(() -> PlayStore.getUnconsumedPurchases().isEmpty());
    }

    @Test
    public void unconsumedPurchasesAreConsumedAtSetUpAndOnResume() {
        PlayStore.setInstance(new PayingStore());
        fillCatalogues();
        // The purchase is made before initSdk, so it can only be consumed during setup.
        buyWithoutConsuming();
        initSdk();
        await(() -> PlayStore.getUnconsumedPurchases().isEmpty());

        buyWithoutConsuming();
        // Pausing and resuming the activity must consume a purchase made after setup.
        controller.pause().resume();
        await(() -> PlayStore.getUnconsumedPurchases().isEmpty());
    }
}
