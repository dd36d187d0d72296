/*
 * The Builder keeps the inflated view, the PopupDialog built around it and a gravity. Each setter
 * returns the builder cast to B, so chained calls keep a subclass's own type. setContentView must
 * be called first, because setAnimStyle, setOnClick and show all use the view and popup it
 * creates.
 */
package com.ixleno.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.xzui.popup.PopupDialog;

/**
 * Popup menus built from a layout: the Builder sets the layout, animation, where the popup sits
 * against its anchor and which views call back on a tap, then show(anchor) opens it.
 */
public final class BasePopup {

    private BasePopup() {
    }

    /** A tap on a view of the popup, with the popup and the tapped view. */
    public interface OnClickListener {
        void onClick(PopupDialog popup, View view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;
        private PopupDialog popup;
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // A null root means the layout's own root layout_ attributes are not applied. Each
            // call replaces both the view and the popup, dropping click listeners set earlier.
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            popup = new PopupDialog(contentView);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            popup.setAnimationStyle(animStyle);
            return (B) this;
        }

        /** Gravity.BOTTOM drops the popup below its anchor; any other gravity places it in the anchor's window. */
        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /** A tap on the view with this id calls the listener with the popup; the popup stays open. */
        public B setOnClick(@IdRes int id, OnClickListener listener) {
            // An id not found in the layout is ignored and no listener is set.
            View view = contentView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    // The listener runs first and receives the popup; only then is the tap passed
                    // to GravityEngineAutoTrackHelper.
                    listener.onClick(popup, v);
                    GravityEngineAutoTrackHelper.trackViewOnClick(v);
                });
            }
            return (B) this;
        }

        public PopupDialog show(View anchor) {
            if (gravity == Gravity.BOTTOM) {
                popup.showAsDropDown(anchor);
            } else {
                popup.showAtLocation(anchor, gravity, 0, 0);
            }
            // The shown popup is returned so the caller can dismiss it later.
            return popup;
        }
    }
}
