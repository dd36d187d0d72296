/*
 * Binds a layout whose LinearLayout root holds a single TextView, tv_text_hqinzu. inflate creates
 * the view tree and hands it to bind. bind returns a typed instance or throws with the missing
 * ID's full resource name.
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

public final class SingleTextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView text;

    private SingleTextTwoBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SingleTextTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and receives no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so inflate returns it rather than the parent. It is
        // added to parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_fytgyac52_activity_nzybhf5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextTwoBinding bind(@NonNull View rootView) {
        // With one lookup, any missing-view error from this bind names tv_text_hqinzu.
        int i = R.id.tv_text_hqinzu;
        TextView text = (TextView) rootView.findViewById(i);
        if (text != null) {
            // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown
            // before an instance exists.
            return new SingleTextTwoBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
