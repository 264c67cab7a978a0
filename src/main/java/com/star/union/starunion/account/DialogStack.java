package com.star.union.starunion.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Shows the SDK's dialogs over the activity and keeps those still open, newest on top; closing the
 * top one leaves the one beneath.
 */
public class DialogStack {

    private static final Deque<Dialog> dialogs = new ArrayDeque<>();

    /**
     * Makes the dialog class with the activity, its constructor's only argument, and shows it.
     */
    public static void startDialog(Activity activity, Class<? extends Dialog> dialogClass) {
        final Dialog dialog;
        try {
            dialog = dialogClass.getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogs.remove(dialog);
            }
        });
        dialogs.push(dialog);
        dialog.show();
    }
}
