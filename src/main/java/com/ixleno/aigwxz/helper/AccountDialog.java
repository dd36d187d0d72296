/*
 * Shows an account message in a MessageDialog with a fixed title and one dismiss button. It keeps
 * the last dialog shown, so a second message is dropped, not stacked, while the first is still
 * visible.
 */
package com.ixleno.aigwxz.helper;

import android.app.Activity;

import com.ixleno.aigwxz.ui.dialog.MessageDialog;

/**
 * Tells the user about a problem with the account (such as a login needed elsewhere) in a notice;
 * only one such notice shows at a time.
 */
public final class AccountDialog {
    private static final AccountDialog INSTANCE = new AccountDialog();
    private MessageDialog showing;

    private AccountDialog() {
    }

    public static AccountDialog getInstance() {
        return INSTANCE;
    }

    public void showMessage(Activity activity, String message) {
        // A null or finishing activity cannot host a dialog, so the message is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (showing != null && showing.isShowing()) {
            return;
        }
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("温馨提示");
        dialog.setMessage(message);
        dialog.setButton("知道了", 0, 0, null);
        dialog.show();
        showing = dialog;
    }
}
