/*
 * Exposes the LinearLayout root and its TextView tv_text_mjmmkz, as textView, of the layout
 * inflated below. Both inflate overloads end in bind. bind looks the TextView up once, so later
 * access costs no search, and it refuses to build a holder when the view is absent.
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

public final class TextSevenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private TextSevenBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextSevenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextSevenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps the returned view the layout root, which bind expects. When
        // attachToParent is true, the view joins a parent that must not be null.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_limpph7_activity_ccddze4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextSevenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text_mjmmkz;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A layout whose root has a different type throws a
            // ClassCastException here.
            return new TextSevenBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
