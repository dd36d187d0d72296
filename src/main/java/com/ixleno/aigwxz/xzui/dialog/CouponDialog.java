/*
 * Thin wrapper that renames VipPurchaseDialog's product and listener setters for the coupon offer.
 * All display and pay-type handling is the parent's.
 */
package com.ixleno.aigwxz.xzui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.requests.bean.VipProducts;
import com.ixleno.aigwxz.ui.dialog.VipPurchaseDialog;

/**
 * The coupon offer on leaving the charge screen: VipPurchaseDialog for one product, reporting the
 * chosen pay type.
 */
public class CouponDialog extends VipPurchaseDialog {

    public CouponDialog(Context context) {
        super(context);
    }

    public void setProduct(VipProducts product) {
        // Passes the product straight to the parent, which decides how it is shown.
        setVipProducts(product);
    }

    /** The listener gets the pay type the buyer chose. */
    public void setOnPayListener(ItemsClickListener listener) {
        setListener(listener);
    }
}
