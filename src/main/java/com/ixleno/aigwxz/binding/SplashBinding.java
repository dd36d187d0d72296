/*
 * Binds the activity_splash layout to five required child views plus its LinearLayout root.
 * inflate creates and optionally attaches the tree, then delegates to bind. bind looks up each
 * child by id in a fixed order and builds the instance only when all five are present. Every
 * public field therefore refers into the tree returned by getRoot. The first view it cannot find
 * aborts the bind with a NullPointerException naming that id.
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
import com.ixleno.baseutils.widget.MultiImageView;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llView;

    @NonNull
    public final MultiImageView logo;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView picIv;

    @NonNull
    public final TextView tvVersionInfo;

    /**
     * Reached only from bind after every lookup has returned a view. It stores the references as
     * given.
     */
    private SplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView,
            @NonNull MultiImageView logo, @NonNull TextView nameTv, @NonNull ImageView picIv,
            @NonNull TextView tvVersionInfo) {
        this.rootView = rootView;
        this.llView = llView;
        this.logo = logo;
        this.nameTv = nameTv;
        this.picIv = picIv;
        this.tvVersionInfo = tvVersionInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. A true attachToParent adds the root
        // afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in the order llView, logo, m_name_tv, m_pic_iv, tvVersionInfo. If m_pic_iv
        // and tvVersionInfo are both absent, id stops at m_pic_iv, and that is the one reported.
        missingId: {
            id = R.id.llView;
            LinearLayout llView = rootView.findViewById(id);
            if (llView == null) {
                break missingId;
            }

            id = R.id.logo;
            MultiImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView picIv = rootView.findViewById(id);
            if (picIv == null) {
                break missingId;
            }

            id = R.id.tvVersionInfo;
            TextView tvVersionInfo = rootView.findViewById(id);
            if (tvVersionInfo == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // all the children were found.
            return new SplashBinding((LinearLayout) rootView, llView, logo, nameTv, picIv,
                    tvVersionInfo);
        }
        // Only a break reaches this point. The resource name of the failed id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
