/*
 * Binds a layout whose LinearLayout root holds one required TextView. inflate creates the tree and
 * passes its root to bind, which finds tv_text_yoheuh. bind either returns an instance holding
 * both views or throws with that ID's resource name.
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

public final class SingleTextFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView text;

    private SingleTextFourBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SingleTextFourBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches manually only when asked, so the returned root, not the
        // parent, reaches bind.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_fytgyac52_activity_uzoiea0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextFourBinding bind(@NonNull View rootView) {
        // Only one lookup is made, so any failure in this bind reports tv_text_yoheuh.
        int i = R.id.tv_text_yoheuh;
        TextView text = (TextView) rootView.findViewById(i);
        if (text != null) {
            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new SingleTextFourBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
