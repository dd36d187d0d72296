/*
 * Binds the item_model_introduce layout, whose root must be a LinearLayout holding a TextView with
 * id content_tv. inflate produces the view and bind checks for that single child, so a constructed
 * binding always holds a non-null contentTv.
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

public final class ModelIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView contentTv;

    private ModelIntroduceBinding(@NonNull LinearLayout rootLayout, @NonNull TextView contentTv) {
        this.rootLayout = rootLayout;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ModelIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only to get LayoutParams. It is added by hand so the layout
        // root, not the parent, reaches bind, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_model_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelIntroduceBinding bind(@NonNull View rootView) {
        int id = R.id.content_tv;
        TextView contentTv = rootView.findViewById(id);
        if (contentTv != null) {
            return new ModelIntroduceBinding((LinearLayout) rootView, contentTv);
        } else {
            // The exception names the missing id by its resource name rather than its integer
            // value.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
