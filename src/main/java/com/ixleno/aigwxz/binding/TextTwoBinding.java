/*
 * Holds the LinearLayout root and the TextView tv_text_dqatjn, exposed as textView, of the layout
 * inflated below. inflate creates the views and passes them to bind, which resolves the TextView
 * once. A missing view is reported as a NullPointerException with its resource name rather than
 * surfacing later as a null field.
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

public final class TextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private TextTwoBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated root as the return value for bind. parent only provides layout
        // params, and attachToParent true needs it non-null.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_dmisaq16_activity_cpghbf5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text_dqatjn;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The constructor runs only after the lookup succeeds. The cast requires the root to
            // be a LinearLayout and throws a ClassCastException otherwise.
            return new TextTwoBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
