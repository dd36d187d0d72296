/*
 * Binds layout_home_indicator, a LinearLayout holding an ImageView and a TextView. The indicator
 * views are found by the home_indicator_ima and home_indicator_text IDs. inflate builds the tree,
 * and bind returns a typed instance only when both children are found; otherwise it throws naming
 * the absent one.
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

public final class HomeIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final TextView indicatorText;

    private HomeIndicatorBinding(@NonNull LinearLayout root, @NonNull ImageView indicatorImage, @NonNull TextView indicatorText) {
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
    public static HomeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false here and done separately, so the parent, when given, supplies
        // layout params and inflate still returns the new root.
        View root = inflater.inflate(R.layout.layout_home_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeIndicatorBinding bind(@NonNull View rootView) {
        // Lookups run in order, image first. A missing image stops the search with i set to
        // home_indicator_ima.
        int i = R.id.home_indicator_ima;
        ImageView indicatorImage = (ImageView) rootView.findViewById(i);
        if (indicatorImage != null) {
            i = R.id.home_indicator_text;
            TextView indicatorText = (TextView) rootView.findViewById(i);
            if (indicatorText != null) {
                // Both children are non-null here, and the root must be a LinearLayout for the
                // cast to succeed.
                return new HomeIndicatorBinding((LinearLayout) rootView, indicatorImage, indicatorText);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        // The message carries the full resource name for i, for example
        // package:id/home_indicator_text when only the text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
