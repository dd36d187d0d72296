/*
 * Binds the layout_extract_indicator layout, whose LinearLayout root holds one ImageView and one
 * TextView. inflate creates the tree, and bind fetches both children by ID. bind returns an
 * instance only if both children exist and otherwise throws with the missing ID's resource name.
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

public final class ExtractIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final TextView indicatorText;

    private ExtractIndicatorBinding(@NonNull LinearLayout root, @NonNull ImageView indicatorImage, @NonNull TextView indicatorText) {
        this.root = root;
        this.indicatorImage = indicatorImage;
        this.indicatorText = indicatorText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ExtractIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtractIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root by hand. A given parent still provides layout
        // params, while the new root, not the parent, is passed to bind.
        View root = inflater.inflate(R.layout.layout_extract_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtractIndicatorBinding bind(@NonNull View rootView) {
        // i tracks the ID being searched. If indicator_ima is missing, indicator_text is never
        // looked up and the error names indicator_ima.
        int i = R.id.indicator_ima;
        ImageView indicatorImage = (ImageView) rootView.findViewById(i);
        if (indicatorImage != null) {
            i = R.id.indicator_text;
            TextView indicatorText = (TextView) rootView.findViewById(i);
            if (indicatorText != null) {
                // Casting rootView to LinearLayout throws ClassCastException if the bound root is
                // of another type.
                return new ExtractIndicatorBinding((LinearLayout) rootView, indicatorImage, indicatorText);
            }
        }
        // Reached with i naming whichever of the two IDs first returned null.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
