/*
 * Binds a layout whose LinearLayout root contains one TextView found by tv_text_gthneu. inflate
 * produces the tree and delegates to bind, which either wraps both views or throws with that ID's
 * resource name.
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

public final class SingleTextThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView text;

    private SingleTextThreeBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SingleTextThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is neither attached nor given layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the new root is returned to bind. addView runs only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_xjypvec56_activity_ecmlra0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextThreeBinding bind(@NonNull View rootView) {
        // Only this one ID is checked, so a failure always reports tv_text_gthneu.
        int i = R.id.tv_text_gthneu;
        TextView text = (TextView) rootView.findViewById(i);
        if (text != null) {
            // Succeeds only if the root is a LinearLayout; another root type throws
            // ClassCastException on the cast.
            return new SingleTextThreeBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
