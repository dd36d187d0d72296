/*
 * Gives typed access to a layout made of a LinearLayout root and one required TextView, exposed as
 * text; inflate builds the views and hands the root to bind, which returns the binding or throws
 * when the TextView is absent.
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

public final class TextItemTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private TextItemTwoBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens below when attachToParent is true,
        // and then a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_wsazifc57_activity_isypic2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemTwoBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_zyzwpx;
        TextView text = (TextView) rootView.findViewById(id);
        if (text != null) {
            // Reached only after the lookup succeeds; the root must be a LinearLayout or this cast
            // throws ClassCastException.
            return new TextItemTwoBinding((LinearLayout) rootView, text);
        }
        // getResourceName gives the package:type/entry form of the missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
