/*
 * Binds a layout made of a LinearLayout root and one TextView to final fields. Each inflate
 * overload builds the tree and then calls bind. bind can also take a tree inflated elsewhere, and
 * it calls the private constructor only once the TextView is found. Every instance therefore holds
 * both views.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

public final class ActivityTextBinding52 implements androidx.viewbinding.ViewBinding{

    @androidx.annotation.NonNull

    private final LinearLayout rootView;

    @androidx.annotation.NonNull

    public final TextView text;

    private ActivityTextBinding52(

            @androidx.annotation.NonNull LinearLayout rootView,

            @androidx.annotation.NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override

    @androidx.annotation.NonNull

    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull

    public static ActivityTextBinding52 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the root is returned without being attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull

    public static ActivityTextBinding52 inflate(

            @androidx.annotation.NonNull LayoutInflater inflater,

            @androidx.annotation.Nullable ViewGroup parent,

            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attaching is left
        // to addView. If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_pxuxnc2_activity_jillgh7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull

    public static ActivityTextBinding52 bind(@androidx.annotation.NonNull View rootView) {

        int id;

        missingId:

        {
            id = R.id.tv_text_eadoyq;

            // The whole subtree under rootView is searched. If nothing matches, the break skips
            // construction and the method ends in the throw.
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast throws a ClassCastException for any other
            // type.
            return new ActivityTextBinding52((LinearLayout) rootView, text
            );
        }

        // The id's resource name is placed in the message to identify the absent view.
        String missingId = rootView.getResources().getResourceName(R.id.tv_text_eadoyq);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
