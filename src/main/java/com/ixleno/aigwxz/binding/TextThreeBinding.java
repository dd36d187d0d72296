/*
 * Keeps typed references to a layout's LinearLayout root and its TextView tv_text_tmdotr, exposed
 * as textView. The inflate overloads create the tree and call bind. bind verifies the TextView
 * exists before constructing the holder and otherwise throws with the id's name.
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

public final class TextThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private TextThreeBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root instead of parent, so bind
        // sees its own root. Attachment, if requested, happens separately through addView.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ydvjafc57_activity_cmllva0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextThreeBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, the break skips the return and id is left at tv_text_tmdotr, so the
        // thrown message names that view.
        missingId: {
            id = R.id.tv_text_tmdotr;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new TextThreeBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
