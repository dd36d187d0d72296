/*
 * Holds a popup builder that, when constructed, passes the popup_copy_clear layout id from the
 * app's R to the inherited setContentView.
 */
package com.ixleno.ui.popup;

import android.content.Context;

import com.ixleno.aigwxz.R;

public final class CopyClearPopups {

    public static final class CopyClearPopup extends BasePopup.Builder<CopyClearPopup>{

        public CopyClearPopup(Context context) {
            super(context);
            setContentView(R.layout.popup_copy_clear);
        }

    }
}
