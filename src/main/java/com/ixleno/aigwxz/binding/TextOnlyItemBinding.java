/*
 * Wraps a layout with a LinearLayout root and a single TextView child, reached through tvText. The
 * inflate overloads create the view and pass it to bind, which constructs the binding only when
 * the child under tv_text_koaocz is present.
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

public final class TextOnlyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvText;

    private TextOnlyItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvText) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextOnlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the binding's root is always the layout root. Any
        // attaching happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_edvhrt19_activity_iyjzyb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_koaocz;
        TextView tvText = rootView.findViewById(id);
        if (tvText != null) {
            // A root of any class other than LinearLayout makes this cast throw.
            return new TextOnlyItemBinding((LinearLayout) rootView, tvText);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
