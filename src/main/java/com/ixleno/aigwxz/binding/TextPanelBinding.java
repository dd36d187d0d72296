/*
 * Holds the LinearLayout root and the one TextView of its layout resource. Both inflate methods
 * pass the new view to bind, which finds the TextView with id tv_text_swoetu or throws, so no
 * instance exists without it.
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
 * ClassName: TextPanelBinding
 */
public final class TextPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;
    
    private TextPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Only one view is required. After it is found, the root is cast to LinearLayout, which throws
     * ClassCastException for any other root type.
     */
    @NonNull
    public static TextPanelBinding bind(@NonNull View view) {
        TextView tvText = (TextView) view.findViewById(R.id.tv_text_swoetu);
        if (tvText != null) {
            return new TextPanelBinding((LinearLayout) view, tvText);
        }
        // Converts the id into its resource name so the failure message is readable.
        String missingId = view.getResources().getResourceName(R.id.tv_text_swoetu);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * When attachToParent is true, parent must not be null. The inflater is told not to attach, so
     * it returns the layout's own root, which bind casts.
     */
    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_sewifk10_activity_lmgavf5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
