/*
 * Wraps a popup builder whose content layout the caller chooses. The one-argument constructor
 * falls back to the same popup_copy_clear layout that CopyClearPopup uses.
 */
package com.ixleno.aigwxz.xzui.popup;

import android.content.Context;

import com.ixleno.aigwxz.R;

/**
 * 自定义布局弹窗
 */
public final class CustomLayoutPopups {

    public static final class CustomLayoutPopup extends BasePopups.BasePopupBuilder<CustomLayoutPopup> {

        public CustomLayoutPopup(Context context) {
            super(context);
            setContentLayout(R.layout.popup_copy_clear);
        }

        public CustomLayoutPopup(Context context, int layoutResId) {
            super(context);
            setContentLayout(layoutResId);
        }
    }
}
