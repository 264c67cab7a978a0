/*
 * Checks the login dialog the SDK shows on the activity. It must show Google, Facebook and Guest
 * buttons, log in through the button that is clicked and close itself each time.
 */
package com.star.union.elvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.star.union.network.plugin.StarAccount;
import com.star.union.starunion.account.LoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LoginDialogTest extends GameTestCase {

    /**
     * Shows the dialog and checks that the newest Robolectric dialog is a LoginDialog and is
     * showing.
     */
    private Dialog showLoginDialog() {
        StarAccount.getInstance().startLoginDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void loginDialogLogsInThroughTheChosenChannel() {
        initSdk();
        Dialog dialog = showLoginDialog();
        assertEquals("Google", ((Button) dialog.findViewById(R.id.login_google)).getText().toString());
        assertEquals("Facebook", ((Button) dialog.findViewById(R.id.login_facebook)).getText().toString());
        Button guest = dialog.findViewById(R.id.login_tourist);
        assertEquals("Guest", guest.getText().toString());

        // Guest login must report success and close the dialog.
        guest.performClick();
        waitFor("loginSuccess");
        assertFalse(dialog.isShowing());

        Dialog again = showLoginDialog();
        // Each call opens a new dialog instance rather than showing the closed one again.
        assertNotSame(dialog, again);
        again.findViewById(R.id.login_google).performClick();
        // The dialog closes when Google is clicked, and the Google sign-in screen is then started.
        assertFalse(again.isShowing());
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, started[0].intent.getAction());
    }
}
