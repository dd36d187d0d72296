package com.ixleno.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixleno.aigwxz.xzui.popup.PopupDialog;

/**
 * Builder base of the popups: a content layout, an animation style, click callbacks per child id,
 * and the gravity used to place the popup beside its anchor view.
 */
public final class BasePopup {

    public interface OnClickListener {
        void onClick(PopupDialog popup, View view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;
        private int animStyle = -1;
        private int gravity = Gravity.BOTTOM;
        private PopupDialog popup;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /** The callback runs when the child with this id is clicked, with the shown popup. */
        public B setOnClick(int id, OnClickListener listener) {
            View child = contentView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> listener.onClick(popup, v));
            }
            return (B) this;
        }

        /** Shows the popup below the anchor (Gravity.BOTTOM) or above it (any other gravity). */
        public PopupDialog show(View anchor) {
            popup = new PopupDialog(contentView);
            if (animStyle != -1) {
                popup.setAnimationStyle(animStyle);
            }
            if (gravity == Gravity.BOTTOM) {
                popup.showAsDropDown(anchor);
            } else {
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                popup.showAsDropDown(anchor, 0, -anchor.getHeight() - contentView.getMeasuredHeight());
            }
            return popup;
        }
    }
}
