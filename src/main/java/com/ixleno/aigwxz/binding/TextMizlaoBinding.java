/*
 * Binds a layout whose LinearLayout root must contain a TextView with id R.id.tv_text_mizlao.
 * inflate loads the layout, can add it to a parent, and passes the root to bind. bind returns a
 * binding holding both views or throws NullPointerException if the text view is missing. The two
 * references are fixed in final fields.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

public final class TextMizlaoBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView textView;

    private TextMizlaoBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextMizlaoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextMizlaoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_nhjeuzb51_activity_iuzxkh7, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextMizlaoBinding bind(@androidx.annotation.NonNull View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_text_mizlao);
        if (textView == null) {
            // The message carries the resource name of the missing id rather than its raw integer.
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_mizlao);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root passed to bind is not a LinearLayout.
        return new TextMizlaoBinding((LinearLayout) rootView, textView);
    }
}
