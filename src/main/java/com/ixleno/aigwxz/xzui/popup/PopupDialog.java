package com.ixleno.aigwxz.xzui.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The popup a popup builder shows: a focusable PopupWindow around the builder's content view, so
 * a touch outside closes it. Click callbacks receive it to dismiss it.
 */
public class PopupDialog extends PopupWindow {

    public PopupDialog(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
