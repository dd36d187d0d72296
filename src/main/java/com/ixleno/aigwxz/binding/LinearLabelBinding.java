/*
 * Gives typed access to a layout made of a LinearLayout root and one required text view, found
 * under tv_text_yywqds. The inflate overloads end in bind, which checks that the child exists
 * before calling the private constructor. A missing child produces a NullPointerException that
 * names its ID.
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

public final class LinearLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    /**
     * Called only from bind, after the one required child has been found.
     */
    private LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is returned unattached and its root's XML layout
        // parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout root itself, which is the view
        // that bind needs.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_bcccjkb36_activity_ytxsxd3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearLabelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the code after the block can name it if the view is
        // absent.
        missingId: {
            id = R.id.tv_text_yywqds;
            TextView tvText = (TextView) rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }
            return new LinearLabelBinding((LinearLayout) rootView, tvText);
        }
        // getResourceName converts the numeric ID into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
