/*
 * Holds the LinearLayout root and lone TextView of its layout resource. The inflate methods hand
 * the view to bind, which needs the TextView with id tv_text_btngno and throws before building
 * anything if it is missing.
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
 * ClassName: TextTipBinding
 */
public final class TextTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;
    
    private TextTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Succeeds only if tv_text_btngno is found. The root is then cast to LinearLayout, which
     * throws ClassCastException for any other root type.
     */
    @NonNull
    public static TextTipBinding bind(@NonNull View view) {
        TextView tvText = (TextView) view.findViewById(R.id.tv_text_btngno);
        if (tvText != null) {
            return new TextTipBinding((LinearLayout) view, tvText);
        }
        // Resolves the id to its resource name so the message identifies the missing view.
        String missingId = view.getResources().getResourceName(R.id.tv_text_btngno);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static TextTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent must be non-null if attachToParent is true. The inflater does not attach, so the
     * returned root is the layout's own LinearLayout for bind to cast.
     */
    @NonNull
    public static TextTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_nqisin13_activity_fhrozd3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
