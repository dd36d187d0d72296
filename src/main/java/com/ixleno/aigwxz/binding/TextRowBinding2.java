/*
 * Holds the LinearLayout root and single TextView of its layout resource. inflate creates the
 * view, and bind requires the TextView with id tv_text_rmxhrn, throwing if it is absent, so tvText
 * is always set on an instance.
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

/**
 * ClassName: TextRowBinding2
 */
public final class TextRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;
    
    private TextRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * One lookup decides the outcome. On success, the root is cast to LinearLayout, so any other
     * root type fails with ClassCastException.
     */
    @NonNull
    public static TextRowBinding2 bind(@NonNull View view) {
        TextView tvText = (TextView) view.findViewById(R.id.tv_text_rmxhrn);
        if (tvText != null) {
            return new TextRowBinding2((LinearLayout) view, tvText);
        }
        // Maps the numeric id to its resource name for the exception message.
        String missingId = view.getResources().getResourceName(R.id.tv_text_rmxhrn);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * A non-null parent is required when attachToParent is true. Passing attachToRoot false makes
     * the inflater return the layout's root rather than parent, which bind needs.
     */
    @NonNull
    public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_nppjaib34_activity_antyve4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
