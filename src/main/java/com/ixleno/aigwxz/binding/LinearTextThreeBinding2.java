/*
 * Binds a layout with a LinearLayout root and one required TextView, tv_text_dmphzx, exposed as
 * textView. Instances come only from bind, which inflate calls after creating the tree, so a
 * binding cannot exist without its TextView.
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

public final class LinearTextThreeBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private LinearTextThreeBinding2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static LinearTextThreeBinding2 bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants. If tv_text_dmphzx is not found,
        // the NullPointerException message ends with that id's resource name.
        TextView textView = rootView.findViewById(R.id.tv_text_dmphzx);
        if (textView != null) {
            return new LinearTextThreeBinding2((LinearLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_text_dmphzx);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LinearTextThreeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextThreeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached, with parent used only for layout params. When
        // attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ahkejb1_activity_qdxcca0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
