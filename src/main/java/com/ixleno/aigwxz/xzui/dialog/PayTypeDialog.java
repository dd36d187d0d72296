/*
 * Thin wrapper over PayDialog that only renames its item-listener setter. The choices and the
 * values reported are the parent's.
 */
package com.ixleno.aigwxz.xzui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.ui.dialog.PayDialog;

/**
 * The pay-type chooser of the charge screen: PayDialog, reporting WeChat (1) or Alipay (2).
 */
public class PayTypeDialog extends PayDialog {

    public PayTypeDialog(Context context) {
        super(context);
    }

    public void setOnPayTypeSelectedListener(ItemsClickListener listener) {
        setItemsListener(listener);
    }
}
