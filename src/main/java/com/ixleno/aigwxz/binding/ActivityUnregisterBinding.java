/*
 * Binds the activity_unregister layout, whose RelativeLayout root holds a WebView, a confirm
 * button inside a confirm layout, and a loading layout with a ProgressWheel. bind resolves five
 * children one after another and throws for the first one it cannot find, so an instance exists
 * only when all five are present. The inflate overloads inflate the layout with the optional
 * parent and then delegate to bind. bind can also be called on a root inflated elsewhere.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.ProgressWheel;

public final class ActivityUnregisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout confirmLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final WebView webView;

    private ActivityUnregisterBinding(@NonNull RelativeLayout relativeLayout2, @NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout3, @NonNull ProgressWheel progressWheel2, @NonNull WebView webView2) {
        this.rootView = relativeLayout2;
        this.confirmButton = button;
        this.confirmLayout = linearLayout;
        this.loadingLayout = relativeLayout3;
        this.progressWheel = progressWheel2;
        this.webView = webView2;
    }

    @NonNull
    public static ActivityUnregisterBinding bind(@NonNull View view) {
        // i holds the ID being looked up and is reassigned before each findViewById, so the
        // failure message names exactly the first missing child. With confirm and confirm_layout
        // present but loading_layout absent, the message names loading_layout.
        int i = R.id.confirm;
        Button button = (Button) view.findViewById(R.id.confirm);
        if (button != null) {
            i = R.id.confirm_layout;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.confirm_layout);
            if (linearLayout != null) {
                i = R.id.loading_layout;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
                if (relativeLayout != null) {
                    i = R.id.progress_wheel;
                    ProgressWheel progressWheel2 = (ProgressWheel) view.findViewById(R.id.progress_wheel);
                    if (progressWheel2 != null) {
                        i = R.id.webView1;
                        WebView webView = (WebView) view.findViewById(R.id.webView1);
                        if (webView != null) {
                            // The root view is cast to RelativeLayout. A root of a different type
                            // throws ClassCastException here instead of the missing-view
                            // exception.
                            return new ActivityUnregisterBinding((RelativeLayout) view, button, linearLayout, relativeLayout, progressWheel2, webView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry name, which makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater gets viewGroup only for layout params; with attachToRoot false it returns
        // the new root. That root is added to viewGroup only when z is true, which then needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_unregister, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
