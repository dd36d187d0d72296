/*
 * Holds a popup builder that keeps BasePopupBuilder's behavior and only fixes its content to the
 * popup_copy_clear layout at construction.
 */
package com.ixleno.aigwxz.xzui.popup;

import android.content.Context;

import com.ixleno.aigwxz.R;

/**
 * 复制 / 清空 弹窗
 */
public final class CopyClearPopups {

    public static final class CopyClearPopup extends BasePopups.BasePopupBuilder<CopyClearPopup> {

        public CopyClearPopup(Context context) {
            super(context);
            setContentLayout(R.layout.popup_copy_clear);
        }
    }
}
