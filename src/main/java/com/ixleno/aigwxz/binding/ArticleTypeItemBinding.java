/*
 * Wraps the item_article_type layout so callers reach its content text, inner item layout and
 * image through final fields instead of repeated lookups. The flow is inflate, then bind, then the
 * private constructor; bind can also be called alone on a view inflated elsewhere. Each instance
 * keeps the views it was given and does not change them afterwards.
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

public final class ArticleTypeItemBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, whose return type is narrowed from
     * View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final LinearLayout itemLl;

    @NonNull
    public final ImageView iv;

    private ArticleTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull LinearLayout itemLl, @NonNull ImageView iv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.itemLl = itemLl;
        this.iv = iv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout parameters are built for it,
        // and attaching happens below; so attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_article_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleTypeItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so leaving this block early lets the code after
        // it name the first child that was not found; the lookups run content_tv, item_ll, iv.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = (TextView) rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.item_ll;
            LinearLayout itemLl = (LinearLayout) rootView.findViewById(id);
            if (itemLl == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a LinearLayout.
            return new ArticleTypeItemBinding((LinearLayout) rootView, contentTv, itemLl, iv);
        }
        // Turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
