/*
 * Binds the one required image view of the adapter_image layout. The inflate overloads inflate the
 * layout without attaching, optionally add it to a parent, and pass it to bind. bind checks for
 * the image view, casts the root to LinearLayout and returns the binding.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class AdapterImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mPicIv;

    private AdapterImageBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.mPicIv = imageView;
    }

    @NonNull
    public static AdapterImageBinding bind(@NonNull View view) {
        // Only one lookup is needed, so the missing ID is written directly into the message
        // instead of being tracked in a variable.
        ImageView imageView = view.findViewById(R.id.m_pic_iv);
        if (imageView != null) {
            // A root that is not a LinearLayout fails this cast with ClassCastException, even when
            // the image view is present.
            return new AdapterImageBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.m_pic_iv)));
    }

    @NonNull
    public static AdapterImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that the layout's own root, not the parent, reaches bind;
        // passing true for attachToParent needs a non-null parent.
        View inflate = inflater.inflate(R.layout.adapter_image, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
