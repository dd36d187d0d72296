/*
 * ServiceTermsDialog under another name with no behaviour added, so any change to its content is
 * made in ServiceTermsDialog.
 */
package com.ixleno.aigwxz.xzui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.ui.dialog.ServiceTermsDialog;

/**
 * The member benefits as the charge screen shows them (the same list as ServiceTermsDialog).
 */
public class VipBenefitsDialog extends ServiceTermsDialog {

    public VipBenefitsDialog(Context context) {
        super(context);
    }
}
