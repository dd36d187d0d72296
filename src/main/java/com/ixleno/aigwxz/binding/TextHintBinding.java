/*
 * Holds the LinearLayout root and the single TextView of its layout resource. inflate builds the
 * view, and bind finds the TextView with id tv_text_jbsafe or throws, so tvText is never null on a
 * returned instance.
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
 * ClassName: TextHintBinding
 */
public final class TextHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;
    
    private TextHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * A single lookup. On success, the view is cast to LinearLayout, so a root of any other type
     * throws ClassCastException even when the TextView exists.
     */
    @NonNull
    public static TextHintBinding bind(@NonNull View view) {
        TextView tvText = (TextView) view.findViewById(R.id.tv_text_jbsafe);
        if (tvText != null) {
            return new TextHintBinding((LinearLayout) view, tvText);
        }
        // Resolves the id to its package:type/entry name so the message names the absent view.
        String missingId = view.getResources().getResourceName(R.id.tv_text_jbsafe);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static TextHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * A true attachToParent needs a non-null parent. The inflater gets attachToRoot false, so it
     * returns the layout's root, which bind requires.
     */
    @NonNull
    public static TextHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_bliafe4_activity_lajqxa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
