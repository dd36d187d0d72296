/*
 * Binds a layout whose LinearLayout root contains one TextView with ID tv_text_oqurdy, exposed as
 * text. Both inflate overloads inflate the layout unattached, optionally attach it with addView,
 * and return bind's result. bind looks up that TextView and casts the root.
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

public final class TextOqurdyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private TextOqurdyBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @NonNull
    public static TextOqurdyBinding bind(@NonNull View view) {
        // When the lookup returns null, the constructor is skipped and the throw names
        // tv_text_oqurdy.
        int i = R.id.tv_text_oqurdy;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            return new TextOqurdyBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextOqurdyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextOqurdyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // If z is true and the parent is null, addView below throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dqmb_com_googol_mbdq_dxixwlb37_activity_mtzmsc2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
