/*
 * Binds a layout with a LinearLayout root and one required TextView, tv_text_weglhh, exposed as
 * textView. Both inflate overloads funnel into bind, and the private constructor runs only after
 * the null check, so textView is never null.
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

public final class LinearTextTwoBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private LinearTextTwoBinding2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static LinearTextTwoBinding2 bind(@NonNull View rootView) {
        // Only one id is checked. A missing tv_text_weglhh becomes a NullPointerException naming
        // that resource, and a non-LinearLayout root fails the cast.
        TextView textView = rootView.findViewById(R.id.tv_text_weglhh);
        if (textView != null) {
            return new LinearTextTwoBinding2((LinearLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_text_weglhh);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LinearTextTwoBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextTwoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the caller's parent gains the view only through
        // the explicit addView below, and a null parent is allowed only when attachToParent is
        // false.
        View view = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ddrjymb38_activity_sszwvc2, parent, false);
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
