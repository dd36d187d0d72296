/*
 * Binds a layout whose LinearLayout root contains a single required TextView, tv_text_whprtd,
 * exposed as textView. The one-argument inflate delegates with no parent, and both inflate paths
 * end in bind, so every instance has a non-null textView.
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

public final class LinearTextOneBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private LinearTextOneBinding2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static LinearTextOneBinding2 bind(@NonNull View rootView) {
        // The lookup searches the whole subtree of rootView. When tv_text_whprtd is absent, bind
        // throws NullPointerException carrying that id's resource name rather than returning a
        // partial binding.
        TextView textView = rootView.findViewById(R.id.tv_text_whprtd);
        if (textView != null) {
            return new LinearTextOneBinding2((LinearLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_text_whprtd);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LinearTextOneBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextOneBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is never passed as true, so the returned root is always the inflated view
        // itself; it is added to parent only through addView, and only when attachToParent is set.
        View view = inflater.inflate(R.layout.dqmb_com_googol_mbdq_owcyzi8_activity_qtiyrg6, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
