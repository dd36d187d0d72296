/*
 * Binds the activity_make_money_v2 layout: a ConstraintLayout root holding a save button, an
 * included title bar, a background image and a RoundImageView. bind looks up the four children in
 * a fixed order and stops at the first one that is missing. The two inflate overloads inflate the
 * layout and delegate to bind. The title bar is exposed as its own TitleBarBinding, built from the
 * included view.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.RoundImageView;

public final class ActivityMakeMoneyV2Binding implements ViewBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final RoundImageView qrImage;

    private ActivityMakeMoneyV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton, @NonNull TitleBarBinding titleBar, @NonNull ImageView backgroundImage, @NonNull RoundImageView qrImage) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.titleBar = titleBar;
        this.backgroundImage = backgroundImage;
        this.qrImage = qrImage;
    }

    @NonNull
    public static ActivityMakeMoneyV2Binding bind(@NonNull View view) {
        // id is advanced before each lookup, so when one fails the exception names that view. For
        // example, if btnSave and include_title are found but ivBg is not, id ends as R.id.ivBg.
        int id = R.id.btnSave;
        Button button = view.findViewById(R.id.btnSave);
        if (button != null) {
            id = R.id.include_title;
            View title = view.findViewById(R.id.include_title);
            if (title != null) {
                // The included title view is passed to TitleBarBinding.bind, so its children are
                // reached through that nested binding instead of being looked up here.
                TitleBarBinding titleBar = TitleBarBinding.bind(title);
                id = R.id.ivBg;
                ImageView backgroundImage = view.findViewById(R.id.ivBg);
                if (backgroundImage != null) {
                    id = R.id.ivQR;
                    RoundImageView qrImage = view.findViewById(R.id.ivQR);
                    if (qrImage != null) {
                        // Reached only when all four lookups succeed. The cast requires the root
                        // itself to be a ConstraintLayout; any other root type throws
                        // ClassCastException.
                        return new ActivityMakeMoneyV2Binding((ConstraintLayout) view, button, titleBar, backgroundImage, qrImage);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMakeMoneyV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMakeMoneyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, goes to bind. Attaching
        // happens only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_make_money_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
