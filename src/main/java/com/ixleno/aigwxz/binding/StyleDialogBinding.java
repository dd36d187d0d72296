/*
 * Wraps the dialog_style layout in a holder that exposes its LinearLayout root and five TextViews,
 * style1Text to style5Text, matched to the ids style1 to style5. Both inflate overloads build the
 * tree and delegate to bind. A layout missing any of the five ids therefore fails the same way
 * whichever entry point is used.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class StyleDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView style1Text;

    @NonNull
    public final TextView style2Text;

    @NonNull
    public final TextView style3Text;

    @NonNull
    public final TextView style4Text;

    @NonNull
    public final TextView style5Text;

    private StyleDialogBinding(
        @NonNull LinearLayout root,
        @NonNull TextView style1Text,
        @NonNull TextView style2Text,
        @NonNull TextView style3Text,
        @NonNull TextView style4Text,
        @NonNull TextView style5Text) {
        this.root = root;
        this.style1Text = style1Text;
        this.style2Text = style2Text;
        this.style3Text = style3Text;
        this.style4Text = style4Text;
        this.style5Text = style5Text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout params from a container and stays detached,
        // so the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, and addView below does
        // the attaching, so bind still receives that root. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, and any null jumps past the constructor with id on the failed
        // lookup. If style3 is absent, style4 and style5 are never looked up and the message names
        // style3.
        missingId: {
            id = R.id.style1;
            TextView style1Text = rootView.findViewById(id);
            if (style1Text == null) {
                break missingId;
            }

            id = R.id.style2;
            TextView style2Text = rootView.findViewById(id);
            if (style2Text == null) {
                break missingId;
            }

            id = R.id.style3;
            TextView style3Text = rootView.findViewById(id);
            if (style3Text == null) {
                break missingId;
            }

            id = R.id.style4;
            TextView style4Text = rootView.findViewById(id);
            if (style4Text == null) {
                break missingId;
            }

            id = R.id.style5;
            TextView style5Text = rootView.findViewById(id);
            if (style5Text == null) {
                break missingId;
            }

            return new StyleDialogBinding((LinearLayout) rootView, style1Text, style2Text, style3Text, style4Text,
                    style5Text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
