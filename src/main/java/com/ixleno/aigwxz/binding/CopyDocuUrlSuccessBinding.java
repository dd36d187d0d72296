/*
 * Wraps an inflated success-dialog layout whose root is a LinearLayout and keeps a direct
 * reference to its tv_ok TextView, so callers do not have to look it up again. Both inflate
 * overloads build the view tree and pass it to bind, which resolves the child and fails
 * immediately if it is absent.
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

public final class CopyDocuUrlSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView okText;

    private CopyDocuUrlSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView okText) {
        this.rootView = rootView;
        this.okText = okText;
    }

    @NonNull
    public static CopyDocuUrlSuccessBinding bind(@NonNull View rootView) {
        // bind looks up only tv_ok. A missing view throws NullPointerException with the full
        // resource name of tv_ok appended to the message, and a root that is not a LinearLayout
        // fails the cast with ClassCastException.
        TextView textView = rootView.findViewById(R.id.tv_ok);
        if (textView != null) {
            return new CopyDocuUrlSuccessBinding((LinearLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_ok);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CopyDocuUrlSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CopyDocuUrlSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params, and attaching is
        // left to addView, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_copy_docu_url_success, parent, false);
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
