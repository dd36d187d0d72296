/*
 * Binds a LinearLayout root and its one required TextView, R.id.tv_text_wjweuy. Every inflate path
 * ends in bind, which verifies the text view exists before constructing the binding. When the view
 * is absent, bind throws NullPointerException naming the id; otherwise the root and text view are
 * kept in final fields.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

public final class TextWjweuyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView textView;

    private TextWjweuyBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
    public static TextWjweuyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not resolved and the view starts
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextWjweuyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout's own root comes back for bind; the parent only shapes
        // layout params.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_lryzegc58_activity_xisvqc2, parent, false);
        if (attachToParent) {
            // This branch runs only when attachToParent is true, and it then needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextWjweuyBinding bind(@androidx.annotation.NonNull View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_text_wjweuy);
        if (textView == null) {
            // Looks up the resource name of the missing id for the exception message.
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_wjweuy);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the passed root to be a LinearLayout.
        return new TextWjweuyBinding((LinearLayout) rootView, textView);
    }
}
