/*
 * Provides typed access to a layout made of a LinearLayout root and one TextView. inflate creates
 * the tree and forwards its root to bind. bind either returns a binding with a non-null tvText or
 * throws NullPointerException naming the missing id.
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

public final class TextOnlyScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvText;

    private TextOnlyScreenBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvText) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextOnlyScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without container LayoutParams and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_bcccjkb36_activity_ovumjb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyScreenBinding bind(@NonNull View rootView) {
        // Only one lookup is made, so on failure the message always names tv_text_enbavi.
        int id = R.id.tv_text_enbavi;
        TextView tvText = rootView.findViewById(id);
        if (tvText != null) {
            // rootView must be a LinearLayout for this cast to succeed.
            return new TextOnlyScreenBinding((LinearLayout) rootView, tvText);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
