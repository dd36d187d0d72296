/*
 * Binds the layout_writing_indicator layout, a LinearLayout root holding an ImageView and a
 * TextView, to the fields ivIndicator and tvIndicatorText. Both inflate methods end in bind, which
 * checks each view and throws before building the object if either is missing.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * ClassName: WritingIndicatorBinding
 */
public final class WritingIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivIndicator;
    @NonNull
    public final TextView tvIndicatorText;
    
    /**
     * Private and called only from bind, after both lookups have succeeded, so neither field is
     * null.
     */
    private WritingIndicatorBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView ivIndicator,
                                    @NonNull TextView tvIndicatorText) {
        this.rootView = rootView;
        this.ivIndicator = ivIndicator;
        this.tvIndicatorText = tvIndicatorText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Checks iv_indicator_img before tv_indicator_text. The text view is looked up only once the
     * image is found, so a layout missing both reports iv_indicator_img.
     */
    @NonNull
    public static WritingIndicatorBinding bind(@NonNull View view) {
        int id;
        ImageView ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator_img);
        if (ivIndicator != null) {
            TextView tvIndicatorText = (TextView) view.findViewById(R.id.tv_indicator_text);
            if (tvIndicatorText != null) {
                return new WritingIndicatorBinding((LinearLayout) view, ivIndicator, tvIndicatorText);
            }
            id = R.id.tv_indicator_text;
        } else {
            id = R.id.iv_indicator_img;
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static WritingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent must be non-null when attachToParent is true. root stays the layout's own
     * LinearLayout, so bind can cast it.
     */
    @NonNull
    public static WritingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_writing_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
