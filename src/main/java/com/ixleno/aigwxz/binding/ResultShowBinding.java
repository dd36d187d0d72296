/*
 * Binds the activity_result_show layout, whose LinearLayout root must hold two TextViews, one
 * under m_copy and one under m_result_tv. inflate hands the new root to bind, which constructs the
 * binding only after both are found.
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

public final class ResultShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under R.id.m_copy, unlike the copyTv of the sell-goods binding, which uses m_copy_tv.
     */
    @NonNull
    public final TextView copyTv;

    @NonNull
    public final TextView resultTv;

    private ResultShowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView copyTv, @NonNull TextView resultTv) {
        this.rootLayout = rootLayout;
        this.copyTv = copyTv;
        this.resultTv = resultTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ResultShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only. Adding the root by hand keeps it as the bound view,
        // and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_result_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultShowBinding bind(@NonNull View rootView) {
        // m_copy is looked up first, so if both views are missing the message names m_copy.
        int id = R.id.m_copy;
        TextView copyTv = rootView.findViewById(id);
        if (copyTv != null) {
            id = R.id.m_result_tv;
            TextView resultTv = rootView.findViewById(id);
            if (resultTv != null) {
                return new ResultShowBinding((LinearLayout) rootView, copyTv, resultTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
