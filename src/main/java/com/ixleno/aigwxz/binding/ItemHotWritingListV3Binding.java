/*
 * Wraps the item_hot_writing_list_v3 layout in typed fields; its LinearLayout root holds an icon
 * ImageView and a title TextView. Both inflate overloads inflate the layout unattached and pass
 * its root to bind. bind looks up the two children and throws if either is missing.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class ItemHotWritingListV3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Refers to the same LinearLayout as rootLayout, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemHotWritingListV3Binding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHotWritingListV3Binding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before the children are checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // i tracks the last ID searched, so the error message names whichever child was not found
        // first.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.tv_title;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                return new ItemHotWritingListV3Binding(linearLayout, linearLayout, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemHotWritingListV3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemHotWritingListV3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only to derive layout params. Attaching happens separately so bind
        // sees the item root, and it requires a non-null parent when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_hot_writing_list_v3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
