/*
 * MessageDialog with setContent as another name for setMessage; the text goes to the parent
 * unchanged.
 */
package com.ixleno.aigwxz.xzui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.ui.dialog.MessageDialog;

/**
 * A MessageDialog whose message is set as its content.
 */
public class TipDialog extends MessageDialog {

    public TipDialog(Context context) {
        super(context);
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }
}
