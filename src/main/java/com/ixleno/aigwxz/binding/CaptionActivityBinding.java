/*
 * Wraps the layout R.layout.dqmb_com_googol_mbdq_ieaehgc58_activity_zbwbog6 in typed fields.
 * inflate builds the view tree and passes its root to bind. bind looks up the one required
 * TextView and returns an instance holding it along with the LinearLayout root. If that view is
 * absent, bind throws, so no caller ever gets an object with a null field.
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

public final class CaptionActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private CaptionActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static CaptionActivityBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree under rootView, so the text view may sit at any
        // depth of the layout.
        TextView text = rootView.findViewById(R.id.tv_text_kgassc);
        if (text != null) {
            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // fails here with a ClassCastException.
            return new CaptionActivityBinding((LinearLayout) rootView, text);
        }
        // Turning the id back into its resource name makes the message name the absent view in the
        // form package:id/entry, not a bare integer.
        String missingId = rootView.getResources().getResourceName(R.id.tv_text_kgassc);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CaptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ieaehgc58_activity_zbwbog6, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
