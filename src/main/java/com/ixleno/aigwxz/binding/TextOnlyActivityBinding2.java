/*
 * Binds a layout whose LinearLayout root holds one TextView, exposed as tvText. inflate hands the
 * inflated root to bind. bind throws with the missing id's resource name if the TextView cannot be
 * found, so tvText is non-null in any binding that exists.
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

public final class TextOnlyActivityBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvText;

    private TextOnlyActivityBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView tvText) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextOnlyActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The root is added by hand so that bind gets the
        // layout root, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_sqlrlhc59_activity_rqlcsf5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyActivityBinding2 bind(@NonNull View rootView) {
        int id = R.id.tv_text_khdwyw;
        TextView tvText = rootView.findViewById(id);
        if (tvText != null) {
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new TextOnlyActivityBinding2((LinearLayout) rootView, tvText);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
