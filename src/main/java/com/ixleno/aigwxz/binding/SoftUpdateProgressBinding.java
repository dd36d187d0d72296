/*
 * Binds the softupdate_progress layout, which holds one required ProgressBar under a LinearLayout
 * root. inflate builds the tree, attaches it to a parent only on request, and passes the root to
 * bind. bind resolves updateProgress by id before constructing the instance, so updateProgress is
 * set whenever an instance exists. Callers drive the progress display through updateProgress and
 * place the layout through getRoot.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class SoftUpdateProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar updateProgress;

    private SoftUpdateProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar updateProgress) {
        this.rootView = rootView;
        this.updateProgress = updateProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent only shapes layout params. When
        // attachToParent is true, the explicit addView call needs parent to be non-null.
        View root = inflater.inflate(R.layout.softupdate_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftUpdateProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A missing update_progress breaks out with id still holding that value. The code after
        // the block then throws NullPointerException naming the resource.
        missingId: {
            id = R.id.update_progress;
            ProgressBar updateProgress = rootView.findViewById(id);
            if (updateProgress == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a different root type throws
            // ClassCastException.
            return new SoftUpdateProgressBinding((LinearLayout) rootView, updateProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
