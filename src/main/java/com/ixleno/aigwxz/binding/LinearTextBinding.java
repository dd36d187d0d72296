/*
 * Wraps a layout that has a LinearLayout root and one text view under tv_text_sgmxhi, exposed as
 * tvText. inflate builds the tree and, when asked, adds it to a parent before calling bind. bind
 * looks up the text view, throws if it is missing, and returns a binding holding both views.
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

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    /**
     * Private, so every binding comes from bind and tvText is never null.
     */
    private LinearTextBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root without parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used to size the root during inflation; when attachToParent is true, the
        // addView below adds it, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_tmgziub46_activity_qcrbvg6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leads to the error below, with id still
        // holding tv_text_sgmxhi.
        missingId: {
            id = R.id.tv_text_sgmxhi;
            TextView tvText = (TextView) rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new LinearTextBinding((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
