/*
 * Binds a layout with a LinearLayout root and a single required TextView, tv_text_irrzka. Either
 * inflate overload builds the tree and calls bind. bind returns the typed instance or throws
 * naming the missing ID.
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

public final class SingleTextOneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView text;

    private SingleTextOneBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SingleTextOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false on inflation so the call returns the new root. When attachToParent is
        // true, it is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_snrzcnb39_activity_pyzmec2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextOneBinding bind(@NonNull View rootView) {
        // A single lookup, so a missing view here always produces an error naming tv_text_irrzka.
        int i = R.id.tv_text_irrzka;
        TextView text = (TextView) rootView.findViewById(i);
        if (text != null) {
            // The cast requires the root view to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new SingleTextOneBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
