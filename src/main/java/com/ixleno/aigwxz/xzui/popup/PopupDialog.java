/*
 * PopupWindow sized to its content and focusable, with a transparent background so that touches
 * outside it close it.
 */
package com.ixleno.aigwxz.xzui.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup menu window: it wraps its content, closes on a touch outside, and is handed to the
 * click listeners of its views so they can close it.
 */
public class PopupDialog extends PopupWindow {

    public PopupDialog(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because, on older Android versions, a PopupWindow closes on
        // outside touches only when it has one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
