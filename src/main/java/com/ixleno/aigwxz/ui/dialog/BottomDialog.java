/*
 * Wraps android.app.Dialog with a fluent Builder. The Builder creates the dialog in its
 * constructor and applies content, cancel behaviour and click listeners to it at once, while
 * gravity, width and animation wait in fields until show() writes them to the window. Views can be
 * looked up and listeners attached only after setContentView, because both search the inflated
 * content view alone. The Builder also offers dismiss and isShowing, so callers can keep the
 * builder instead of the dialog.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

/**
 * A dialog built from a layout: its Builder sets the layout, where the window sits (gravity), its
 * width, animation and cancel behaviour, and which views call back on a tap. The builder
 * inflates the layout at once, so its views can be looked up and filled before show().
 */
public class BottomDialog extends Dialog {

    /** A tap on a view of the dialog, with the dialog and the tapped view. */
    public interface ConfirmListener {
        void onConfirm(BottomDialog dialog, View view);
    }

    public BottomDialog(@NonNull Context context) {
        // Every instance uses the BottomDialog style; the Builder sets the window position and
        // animation on top of it.
        super(context, R.style.BottomDialog);
    }

    /**
     * Builder whose setters return the builder type B, so subclasses keep chaining. Each setter
     * has the other names that callers use for it (layout/setLayout/setContentView,
     * gravity/setGravity, animStyle/setAnimStyle/setAnimation, ...).
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private final BottomDialog dialog;
        private View contentView;
        /**
         * Defaults: centred, as wide as the content, and no animation override while animStyle
         * stays 0.
         */
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animStyle;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new BottomDialog(context);
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflated with no parent, so the layout root's layout_ attributes are not applied and
            // create() sizes the window instead. Calling this again replaces the content, and
            // views looked up earlier belong to the old layout.
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            dialog.setContentView(contentView);
            return (B) this;
        }

        public B setLayout(@LayoutRes int layoutId) {
            return setContentView(layoutId);
        }

        public B layout(@LayoutRes int layoutId) {
            return setContentView(layoutId);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            // Top and bottom sheets span the screen width, so call setWidth after setGravity to
            // override it. The test is by equality, so BOTTOM combined with another flag leaves
            // the width alone.
            if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return (B) this;
        }

        public B gravity(int gravity) {
            return setGravity(gravity);
        }

        /** Window width in pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setAnimation(@StyleRes int animStyle) {
            return setAnimStyle(animStyle);
        }

        public B animStyle(@StyleRes int animStyle) {
            return setAnimStyle(animStyle);
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B canceledOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        /** A tap on the view with this id calls the listener with the dialog; the dialog stays open. */
        public B setOnClickListener(@IdRes int id, ConfirmListener listener) {
            // Null until setContentView has run, or when the id is absent; then no listener is
            // attached and the call returns quietly.
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    // The listener runs before the click is recorded for tracking, and it gets the
                    // dialog so it can close it.
                    listener.onConfirm(dialog, v);
                    GravityEngineAutoTrackHelper.trackViewOnClick(v);
                });
            }
            return (B) this;
        }

        public B setClickListener(@IdRes int id, ConfirmListener listener) {
            return setOnClickListener(id, listener);
        }

        public B setOnDialogClickListener(@IdRes int id, ConfirmListener listener) {
            return setOnClickListener(id, listener);
        }

        public B setChildClickListener(@IdRes int id, ConfirmListener listener) {
            return setOnClickListener(id, listener);
        }

        /** One plain click listener for each of the views with these ids. */
        public B setOnViewClickListener(View.OnClickListener listener, @IdRes int... ids) {
            // Unlike setOnClickListener, these listeners get only the view and are not passed
            // through click tracking.
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
            return (B) this;
        }

        public B setOnClickListeners(View.OnClickListener listener, @IdRes int... ids) {
            return setOnViewClickListener(listener, ids);
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return contentView == null ? null : contentView.findViewById(id);
        }

        private BottomDialog create() {
            // The window settings are skipped when there is no window.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                // Height always wraps the content; only the width can be set.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        public BottomDialog show() {
            // Window settings are applied on every show, so a builder that is kept and shown again
            // picks up setter calls made since the last show.
            create().show();
            return dialog;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }
    }
}
