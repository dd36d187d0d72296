/*
 * Binds a layout whose LinearLayout root holds one TextView with ID tv_text_levdsq, exposed as
 * text. Each inflate overload inflates the layout unattached, adds it to the parent only when
 * asked, and finishes in bind. bind finds the TextView and casts the root to LinearLayout.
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

public final class TextLevdsqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private TextLevdsqBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @NonNull
    public static TextLevdsqBinding bind(@NonNull View view) {
        // If this lookup returns null, the constructor is skipped and the throw names
        // tv_text_levdsq.
        int i = R.id.tv_text_levdsq;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            return new TextLevdsqBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextLevdsqBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextLevdsqBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // If z is true and the parent is null, addView below throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dqmb_com_googol_mbdq_mpydig6_activity_wmzirb1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
