/*
 * Binds the activity_help layout. inflate builds the view tree, and bind resolves the loading
 * overlay, progress wheel and web view by id, throwing before construction if any of them is
 * absent. Each resulting field is therefore non-null, and getRoot returns the RelativeLayout that
 * was passed to bind.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.ProgressWheel;

/**
 * 帮助页面
 */
public final class HelpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressWheel progressWheel;

    /**
     * Resolved from R.id.webView1, not from an id that matches the field name.
     */
    @NonNull
    public final WebView webView;

    private HelpBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout loadingLayout, @NonNull ProgressWheel progressWheel, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.progressWheel = progressWheel;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so the binding wraps the layout root. parent, when given, only
        // supplies LayoutParams and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        // Lookups run loading_layout, progress_wheel, webView1 in that order. id keeps the last
        // one tried, so the thrown message names the first missing view.
        int id = R.id.loading_layout;
        RelativeLayout loadingLayout = rootView.findViewById(id);
        if (loadingLayout != null) {
            id = R.id.progress_wheel;
            ProgressWheel progressWheel = rootView.findViewById(id);
            if (progressWheel != null) {
                id = R.id.webView1;
                WebView webView = rootView.findViewById(id);
                if (webView != null) {
                    // rootView must itself be a RelativeLayout, or this cast throws.
                    return new HelpBinding((RelativeLayout) rootView, loadingLayout, progressWheel, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
