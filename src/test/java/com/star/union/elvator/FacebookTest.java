/*
 * Drives Facebook login, bind, unbind, verify and share through the SDK's public entry points.
 * Whenever the SDK opens the Facebook login screen on the Robolectric activity, the test answers
 * it the way a user would. Each test first initialises the SDK, then starts an action, answers the
 * login activity with a result intent and waits for the matching recorded callback. Afterwards it
 * checks what the server received, what the listener kept and what is in shared preferences.
 * waitFor removes each event it returns, so a test waits for callbacks in the order it expects
 * them.
 */
package com.star.union.elvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;
import com.star.union.network.plugin.StarAccount;
import com.star.union.network.utils.StarUnionUtil;
import com.star.union.starunion.third.SuAccount;
import com.star.union.starunion.third.ThirdFB;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class FacebookTest extends GameTestCase {

    /**
     * Answers the Facebook login screen that ThirdFB started.
     */
    private void answerLogin(int resultCode, Intent answer) {
        // A one-slot array lets the lambda given to await store the request it finds, because a
        // lambda can only capture effectively final locals.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The login screen may only be started once queued main-looper work has run, so this polls
        // through await. Each poll takes one started request off the shadow's queue.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(LoginManager.ACTION_LOGIN, started[0].intent.getAction());
        // Robolectric hands the result to the activity as if the started screen had finished, and
        // that reaches the SDK's result handling.
        shadowOf(activity).receiveResult(started[0].intent, resultCode, answer);
    }

    /**
     * Every extra is built from userId. For "f-1" the token is "fb-token-f-1" and the name is "Ann
     * f-1", which is what the first test then finds in the server request.
     */
    private void answerLogin(String userId) {
        answerLogin(Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token-" + userId)
                .putExtra(LoginManager.EXTRA_USER_ID, userId)
                .putExtra(LoginManager.EXTRA_NAME, "Ann " + userId)
                .putExtra(LoginManager.EXTRA_EMAIL, userId + "@example.com")
                .putExtra(LoginManager.EXTRA_PICTURE_URL, "https://pictures.example/" + userId));
    }

    /**
     * Takes the text after the last space of an event, so "loginSuccess 42" gives 42.
     * RecordingListener always puts account_id last; a non-numeric tail throws
     * NumberFormatException.
     */
    private long accountId(String event) {
        return Long.parseLong(event.substring(event.lastIndexOf(' ') + 1));
    }

    @Test
    public void facebookLoginGivesTheServersAccountAndSendsTheProfile() {
        initSdk();
        StarAccount.getInstance().login("facebook");
        answerLogin("f-1");
        waitFor("loginSuccess");
        // get(0) is the body of the first request to the channel path, which this login sent. The
        // test expects identity_type 3 for this channel.
        JsonObject sent = server.received("/app/account/channel").get(0);
        assertEquals("f-1", sent.get("user_id").getAsString());
        assertEquals(3, sent.get("identity_type").getAsInt());
        assertEquals("fb-token-f-1", sent.get("auth_token").getAsString());
        assertEquals("Ann f-1", sent.get("name").getAsString());
        assertEquals("f-1@example.com", sent.get("email").getAsString());
        assertEquals("https://pictures.example/f-1", sent.get("avatar").getAsString());
    }

    @Test
    public void cancelledFacebookLoginBindAndUnbindAreReportedAsCancelled() {
        initSdk();
        StarAccount.getInstance().login("facebook");
        // A cancelled result with no data intent must produce cancelLogin, not loginFailed.
        answerLogin(Activity.RESULT_CANCELED, null);
        waitFor("cancelLogin");
        StarAccount.getInstance().bind("facebook");
        answerLogin(Activity.RESULT_CANCELED, null);
        waitFor("cancelBind");
        StarAccount.getInstance().unBind("facebook");
        // Unbinding also opens the login screen, so it too must be answered before the cancel
        // callback appears.
        answerLogin(Activity.RESULT_CANCELED, null);
        waitFor("cancelUnBind");
    }

    @Test
    public void facebookLoginErrorFailsWithItsMessage() {
        initSdk();
        StarAccount.getInstance().login("facebook");
        // With RESULT_OK but an error extra, the login fails with code 104 and keeps the error
        // text as its message.
        answerLogin(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "net::ERR_CONNECTION"));
        assertEquals("loginFailed 104 net::ERR_CONNECTION", waitFor("loginFailed"));
    }

    @Test
    public void facebookLoginWithoutTheAppIdFails() {
        // Removing the app-id metadata before init must fail the login with 103, and no login
        // screen may be started, as the null check below shows.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("com.elvator.sdk.FacebookId");
        initSdk();
        StarAccount.getInstance().login("facebook");
        assertEquals("loginFailed 103 params is not found", waitFor("loginFailed"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void bindAndUnbindFacebookOnTheLoggedInAccount() {
        initSdk();
        StarAccount.getInstance().login("tourist");
        // A guest login first, so the bind attaches to this account; the ids compared below must
        // match.
        long id = accountId(waitFor("loginSuccess"));

        StarAccount.getInstance().bind("facebook");
        answerLogin("f-2");
        assertEquals(id, accountId(waitFor("bindSuccess")));
        // get(1) is the second binding; the guest binding sits at index 0.
        assertEquals(3, listener.account.getBind_infos().get(1).getIdentity_type());
        assertTrue(StarAccount.getInstance().isBindChannel("facebook"));
        // The token is stored under the Facebook user id. After the unbind, the same lookup
        // returns an empty string.
        assertEquals("fb-token-f-2", StarUnionUtil.getDataFromSharedPreferences(activity, "f-2"));

        StarAccount.getInstance().unBind("facebook");
        // Unbind asks for the same Facebook user again through the login screen.
        answerLogin("f-2");
        assertEquals(id, accountId(waitFor("unBindSuccess")));
        assertEquals("", StarUnionUtil.getDataFromSharedPreferences(activity, "f-2"));
    }

    @Test
    public void enterGameAfterVerifyLogsInWithoutTheLoginScreen() {
        initSdk();
        StarAccount.getInstance().verify("facebook");
        answerLogin("f-3");
        // The prefix includes the channel because verifySuccess puts it before the account id.
        long id = accountId(waitFor("verifySuccess facebook"));

        StarAccount.getInstance().enterGame("facebook");
        assertEquals(id, accountId(waitFor("loginSuccess")));
        // enterGame reuses the verified login, so no new request for a screen may be queued.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareShowsTheLinkAndThePhoto() throws Exception {
        initSdk();
        new SuAccount().share(activity, "https://game.example/invite");
        // ShareDialog's shown list is cleared in startGame, so index 0 is this test's link share
        // and index 1 its photo share.
        ShareLinkContent link = (ShareLinkContent) ShareDialog.getShown().get(0);
        assertEquals("https://game.example/invite", link.getContentUrl().toString());

        // A small 4x4 PNG is written to the cache so sharePhoto gets a real image file at that
        // path.
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThirdFB.getInstance().sharePhoto(activity, image.getPath());
        SharePhotoContent photo = (SharePhotoContent) ShareDialog.getShown().get(1);
        // Only checks that the shared photo carries a loaded bitmap.
        assertNotNull(photo.getPhotos().get(0).getBitmap());
    }
}
