/*
 * Binds the dialog_outline_edit layout: a ConstraintLayout holding a close icon and four TextViews
 * for add, add-item, delete and title. inflate builds the tree detached, adds it to parent only on
 * request, and passes it to bind, which walks the five required ids in a fixed order and builds
 * the binding only when all are present.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class OutlineEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addItemText;

    @NonNull
    public final TextView addText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in bind's lookup order: close icon, tv_add, tv_add_item, tv_delete,
     * tv_title. Swapping two TextView arguments still compiles but binds the wrong views.
     */
    private OutlineEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
            @NonNull TextView addText, @NonNull TextView addItemText, @NonNull TextView deleteText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.addText = addText;
        this.addItemText = addItemText;
        this.deleteText = deleteText;
        this.titleText = titleText;
    }

    @NonNull
    public static OutlineEditBinding bind(@NonNull View rootView) {
        // Each step overwrites id just before its lookup, so the failure message points at the
        // first missing view in that order. With tv_delete absent, tv_title is never searched and
        // the message names tv_delete.
        int id = R.id.iv_close;
        ImageView imageView = rootView.findViewById(R.id.iv_close);
        if (imageView != null) {
            id = R.id.tv_add;
            TextView textView = rootView.findViewById(R.id.tv_add);
            if (textView != null) {
                id = R.id.tv_add_item;
                TextView textView1 = rootView.findViewById(R.id.tv_add_item);
                if (textView1 != null) {
                    id = R.id.tv_delete;
                    TextView textView2 = rootView.findViewById(R.id.tv_delete);
                    if (textView2 != null) {
                        id = R.id.tv_title;
                        TextView textView3 = rootView.findViewById(R.id.tv_title);
                        if (textView3 != null) {
                            // The cast succeeds only when the root passed to bind is a
                            // ConstraintLayout.
                            return new OutlineEditBinding((ConstraintLayout) rootView, imageView, textView, textView1,
                                    textView2, textView3);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static OutlineEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view while parent still drives
        // layout params. attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.dialog_outline_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
