/*
 * A MessageDialog whose text is built once, at construction, from DataManager's feature items;
 * later changes to those items do not reach an open dialog.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.config.DataManager;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

/**
 * The member benefits: the VIP features listed one a line under 会员权益.
 */
public class ServiceTermsDialog extends MessageDialog {

    public ServiceTermsDialog(Context context) {
        super(context);
        setTitleText("会员权益");
        StringBuilder benefits = new StringBuilder();
        for (TextBean item : DataManager.getInstance().getFeatureItems()) {
            // Adds a separator only between entries: titles A and B give A, a line break, then B,
            // and an empty list gives an empty message.
            if (benefits.length() > 0) {
                benefits.append('\n');
            }
            benefits.append(item.title);
        }
        setMessage(benefits);
        setButton("知道了", 0, 0, null);
    }
}
