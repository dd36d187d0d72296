/*
 * Wraps the item_image3 layout in a holder that exposes its ConstraintLayout root and the
 * PhotoView imageView. The inflate overloads build a fresh tree and pass it to bind. bind looks up
 * iv and throws a NullPointerException naming that id if it is absent.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.wanglu.photoviewerlibrary.photoview.PhotoView;

public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final PhotoView imageView;

    private ImagePreviewBinding(@NonNull ConstraintLayout root, @NonNull PhotoView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than parent, which bind
        // requires. parent, when given, still provides the layout params.
        View root = inflater.inflate(R.layout.item_image3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            PhotoView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. A root of any other type
            // raises a ClassCastException here, before a holder exists.
            return new ImagePreviewBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
