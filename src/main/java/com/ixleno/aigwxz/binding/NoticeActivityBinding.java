/*
 * Maps R.layout.dqmb_com_googol_mbdq_qlxyntb45_activity_ilkdxd3 onto typed fields: its
 * LinearLayout root and one required TextView, tv_text_afpqui. Both inflate variants create the
 * views and pass the root to bind. bind returns a complete instance or throws, naming the view it
 * could not find.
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

public final class NoticeActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private NoticeActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static NoticeActivityBinding bind(@NonNull View rootView) {
        // The search runs through the whole tree below rootView, so the view need not be a direct
        // child.
        TextView text = rootView.findViewById(R.id.tv_text_afpqui);
        if (text != null) {
            // The layout's root element must be a LinearLayout for this cast to succeed.
            return new NoticeActivityBinding((LinearLayout) rootView, text);
        }
        // The error names the missing view by resource name rather than numeric id, which makes a
        // mismatched layout easy to spot.
        String missingId = rootView.getResources().getResourceName(R.id.tv_text_afpqui);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, and parent only
        // contributes its layout params.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_qlxyntb45_activity_ilkdxd3, parent, false);
        // A true attachToParent with a null parent is not supported; a parent must be given in
        // that case.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
