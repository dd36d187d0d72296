/*
 * Wraps a layout whose root is a LinearLayout holding one TextView. Both inflate overloads produce
 * the tree and pass it to bind. bind looks up the TextView and calls the private constructor, or
 * throws when the view is missing, so instances always hold both views.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class ActivityTextBinding72 implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final TextView text;

    private ActivityTextBinding72(

            @NonNull LinearLayout rootView,

            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static ActivityTextBinding72 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull

    public static ActivityTextBinding72 inflate(

            @NonNull LayoutInflater inflater,

            @androidx.annotation.Nullable ViewGroup parent,

            boolean attachToParent) {
        // Attaching is left to addView while the parent still informs the layout params. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_gubiby24_activity_gibuef5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static ActivityTextBinding72 bind(@NonNull View rootView) {

        int id;

        missingId:

        {
            id = R.id.tv_text_vlmffh;

            // The id is searched for under rootView. A null result breaks out of the labeled
            // block, skipping the return.
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // This cast requires a LinearLayout root and throws a ClassCastException otherwise.
            return new ActivityTextBinding72((LinearLayout) rootView, text
            );
        }

        // The resource name of the id is included in the message so it names the missing view.
        String missingId = rootView.getResources().getResourceName(R.id.tv_text_vlmffh);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
