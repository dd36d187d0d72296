/*
 * Binds a layout with a LinearLayout root and a single required TextView, exposed as contentText.
 * Each inflate overload ends in bind. bind looks up tv_text_vdflvr and either constructs the
 * binding or throws a NullPointerException carrying that view's resource name.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Binding for a layout holding a single text view.
 */
public final class SimpleTextItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView contentText;

    private SimpleTextItemBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SimpleTextItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SimpleTextItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the inflated root rather than the parent; the parent
        // serves only for layout parameters.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_sewifk10_activity_inaokc2, parent, false);
        // With attachToParent true, a null parent would fail at addView, so a parent is required
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SimpleTextItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text_vdflvr;
            TextView reference = (TextView) rootView.findViewById(id);
            if (reference != null) {
                // The root is cast to LinearLayout, so a root of another view class throws
                // ClassCastException here.
                return new SimpleTextItemBinding((LinearLayout) rootView, reference);
            }
            break missingId;
        }
        // This path is reached only when tv_text_vdflvr is missing, so that name is what the
        // message shows.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
