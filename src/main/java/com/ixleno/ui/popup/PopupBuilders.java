/*
 * Holds a general popup builder that takes its content layout either from the popup_copy_clear
 * default or from a layout id the caller passes in.
 */
package com.ixleno.ui.popup;

import android.content.Context;

import com.ixleno.aigwxz.R;

public final class PopupBuilders {

    public static final class LayoutPopup extends BasePopup.Builder<LayoutPopup> {

        /**
         * Uses the same default layout as CopyClearPopup in CopyClearPopups.
         */
        public LayoutPopup(Context context) {
            super(context);
            setContentView(R.layout.popup_copy_clear);
        }

        // Builds the popup from the given layout resource
        public LayoutPopup(Context context, int resId) {
            super(context);
            setContentView(resId);
        }
    }
}
