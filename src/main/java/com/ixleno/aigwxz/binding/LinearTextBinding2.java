/*
 * Binds the single required text view of its layout under a LinearLayout root. The inflate
 * overloads inflate that layout without attaching, add it to a parent if requested, and pass the
 * result to bind. bind looks up tv_text_gtxcgq, throws if it is absent, and casts the root before
 * constructing the binding.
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

public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTextGtxcgq;

    private LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.tvTextGtxcgq = textView;
    }

    @NonNull
    public static LinearTextBinding2 bind(@NonNull View view) {
        // With only one lookup there is no tracking variable; the message below always names
        // tv_text_gtxcgq.
        TextView textView = view.findViewById(R.id.tv_text_gtxcgq);
        if (textView != null) {
            // A root of any class other than LinearLayout makes this cast throw ClassCastException
            // even when the text view exists.
            return new LinearTextBinding2((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_gtxcgq)));
    }

    @NonNull
    public static LinearTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinearTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from the class name, so bind's ID lookup depends on
        // this resource and not on the class name. Inflating with attach false makes the layout's
        // root, not the parent, reach bind; attachToParent true then needs a non-null parent.
        View inflate = inflater.inflate(R.layout.dqmb_com_googol_mbdq_apdbya0_activity_utymdf5, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
