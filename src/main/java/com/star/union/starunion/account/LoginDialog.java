/*
 * Inflates the login layout and wires each of the three channel buttons to the same handler, which
 * closes the dialog and starts the login through the account plug-in.
 */
package com.star.union.starunion.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.star.union.elvator.R;
import com.star.union.network.plugin.StarAccount;
import com.star.union.network.plugin.ThirdChannel;

/**
 * Offers one button for each login channel; a choice logs in through that channel and closes the
 * dialog.
 */
public class LoginDialog extends Dialog {

    /**
     * DialogStack.startDialog builds dialogs through a public constructor taking one Activity, so
     * this signature must stay.
     */
    public LoginDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_login_dialog);
        loginOnClick(R.id.login_google, ThirdChannel.GOOGLE);
        loginOnClick(R.id.login_facebook, ThirdChannel.FACEBOOK);
        loginOnClick(R.id.login_tourist, ThirdChannel.TOURIST);
    }

    /**
     * Each button gets its own listener that captures its channel constant, which is why channel
     * is final.
     */
    private void loginOnClick(int buttonId, final String channel) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes the dialog whatever the login call then does, even if it
                // throws.
                dismiss();
                StarAccount.getInstance().login(channel);
            }
        });
    }
}
