/*
 * Binds a layout whose LinearLayout root contains a single TextView with ID tv_text_iewsjq,
 * exposing that view as text. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and then call bind. bind looks up the TextView and casts
 * the root.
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

public final class TextIewsjqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private TextIewsjqBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @NonNull
    public static TextIewsjqBinding bind(@NonNull View view) {
        // A null lookup skips the constructor and reaches the throw, whose message names
        // tv_text_iewsjq.
        int i = R.id.tv_text_iewsjq;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            return new TextIewsjqBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextIewsjqBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextIewsjqBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // If z is true and the parent is null, addView below throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dqmb_com_googol_mbdq_kltvhvb47_activity_pfhmqa0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
