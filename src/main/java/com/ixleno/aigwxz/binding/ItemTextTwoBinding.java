/*
 * Exposes the LinearLayout root and the TextView tv_text_vklils of the layout inflated below. The
 * inflate overloads inflate it and call bind. bind performs a single lookup and either constructs
 * the binding or throws NullPointerException naming the resource that was not found.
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

public final class ItemTextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private ItemTextTwoBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    @NonNull
    public static ItemTextTwoBinding bind(@NonNull View view) {
        TextView textView2 = (TextView) view.findViewById(R.id.tv_text_vklils);
        if (textView2 != null) {
            // The root comes from casting the passed view, so bind only succeeds on a LinearLayout
            // root that contains tv_text_vklils.
            return new ItemTextTwoBinding((LinearLayout) view, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_vklils)));
    }

    @NonNull
    public static ItemTextTwoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTextTwoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the inflater returns the new root, which is what bind must
        // receive. Adding it to viewGroup happens only when z is true, and then viewGroup must not
        // be null.
        View inflate = layoutInflater.inflate(R.layout.dqmb_com_googol_mbdq_xvhscsb44_activity_sinhnd3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
