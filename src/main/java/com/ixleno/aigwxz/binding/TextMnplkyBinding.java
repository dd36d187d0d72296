/*
 * Binds a layout whose LinearLayout root contains one TextView with ID tv_text_mnplky, exposed as
 * text. The inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, then pass the root to bind. bind locates the TextView and casts the root.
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

public final class TextMnplkyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private TextMnplkyBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @NonNull
    public static TextMnplkyBinding bind(@NonNull View view) {
        // A missing TextView leads straight to the throw, whose message names tv_text_mnplky.
        int i = R.id.tv_text_mnplky;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            return new TextMnplkyBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextMnplkyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextMnplkyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // If z is true and the parent is null, addView below throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dqmb_com_googol_mbdq_snrzcnb39_activity_ttvund3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
