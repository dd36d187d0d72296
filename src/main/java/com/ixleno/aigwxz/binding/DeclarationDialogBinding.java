/*
 * Binds the dialog_declaration_dialog layout, whose root is a RelativeLayout and whose only
 * required child is the tv_apply text view. inflate creates the tree and then calls bind. bind
 * checks that child and builds the binding.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class DeclarationDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvApply;

    /**
     * Reachable only from bind, which has already checked that tvApply is non-null.
     */
    private DeclarationDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvApply) {
        this.rootView = rootView;
        this.tvApply = tvApply;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeclarationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeclarationDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attachment off sizes the root for that parent; the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_declaration_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeclarationDialogBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only ID that can reach the error path below is tv_apply.
        missingId: {
            id = R.id.tv_apply;
            TextView tvApply = (TextView) rootView.findViewById(id);
            if (tvApply == null) {
                break missingId;
            }
            // A root of any type other than RelativeLayout makes this cast throw
            // ClassCastException.
            return new DeclarationDialogBinding((RelativeLayout) rootView, tvApply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
