package com.ixleno.aigwxz.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * One shared dialog for account notices from the server (for example a session the server no
 * longer accepts): it shows the message with one button. A notice that arrives while the previous
 * one is still showing replaces it.
 */
public class AccountDialog {
    private static final AccountDialog INSTANCE = new AccountDialog();
    private AlertDialog dialog;

    public static AccountDialog getInstance() {
        return INSTANCE;
    }

    public void showMessage(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }
}
