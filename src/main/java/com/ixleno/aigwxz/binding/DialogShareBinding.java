/*
 * Holds the dialog_share layout's root RelativeLayout and four children found by id: one ImageView
 * and three LinearLayouts. inflate loads the layout, can add it to a parent, and hands the root to
 * bind. bind checks the four children in order and throws on the first one that is absent. Callers
 * then reach the children through the public final fields and the root through getRoot.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixleno.aigwxz.R;

public final class DialogShareBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView closeIcon;

    @androidx.annotation.NonNull
    public final LinearLayout linkLayout;

    @androidx.annotation.NonNull
    public final LinearLayout posterLayout;

    @androidx.annotation.NonNull
    public final LinearLayout wxLayout;

    private DialogShareBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView closeIcon, @androidx.annotation.NonNull LinearLayout linkLayout,
            @androidx.annotation.NonNull LinearLayout posterLayout,
            @androidx.annotation.NonNull LinearLayout wxLayout) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.linkLayout = linkLayout;
        this.posterLayout = posterLayout;
        this.wxLayout = wxLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not resolved and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed false so the returned view is the layout root that bind expects; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogShareBinding bind(@androidx.annotation.NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The lookups run close, link, poster, then wx, and id is overwritten before each one,
            // so a break leaves the failing id. For example, if only m_poster_ll is missing, the
            // first two lookups pass and the message names m_poster_ll.
            id = R.id.m_close_iv;
            ImageView closeIcon = (ImageView) rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.m_link_ll;
            LinearLayout linkLayout = (LinearLayout) rootView.findViewById(id);
            if (linkLayout == null) {
                break missingId;
            }

            id = R.id.m_poster_ll;
            LinearLayout posterLayout = (LinearLayout) rootView.findViewById(id);
            if (posterLayout == null) {
                break missingId;
            }

            id = R.id.m_wx_ll;
            LinearLayout wxLayout = (LinearLayout) rootView.findViewById(id);
            if (wxLayout == null) {
                break missingId;
            }

            // The cast assumes the passed root is a RelativeLayout; any other type throws
            // ClassCastException.
            return new DialogShareBinding((RelativeLayout) rootView, closeIcon, linkLayout, posterLayout, wxLayout);
        }
        // Turns the numeric id into a readable resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
