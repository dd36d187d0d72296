/*
 * Binds the activity_wechat_service layout: a ConstraintLayout root with contact, title, save and
 * wx text views, a QR image inside its own ConstraintLayout, and an included title bar. bind
 * resolves each child by ID in a fixed order. For the view with ID root, bind delegates to
 * CommonTitleBinding.bind, so the nested title-bar views are exposed through titleBar. Both
 * inflate overloads inflate unattached and finish in bind.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class WechatServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout qrLayout;

    @NonNull
    public final ImageView qrImage;

    /**
     * Nested binding for the included title bar, whose views are reached as titleBar.backButton,
     * titleBar.titleText and so on. Its root is the view found by ID root, not this binding's
     * root.
     */
    @NonNull
    public final CommonTitleBinding titleBar;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView wechatText;

    private WechatServiceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull CommonTitleBinding commonTitleBinding, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = constraintLayout;
        this.contactText = textView;
        this.titleText = textView2;
        this.qrLayout = constraintLayout2;
        this.qrImage = imageView;
        this.titleBar = commonTitleBinding;
        this.saveText = textView3;
        this.wechatText = textView4;
    }

    @NonNull
    public static WechatServiceBinding bind(@NonNull View view) {
        // Lookups run in the order contact, method title, QR layout, QR image, title bar, save,
        // wx. i is updated before each lookup, so the throw names the first one that returns null.
        int i = R.id.m_contact_tv;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.method_title_tv;
            TextView textView2 = (TextView) view.findViewById(i);
            if (textView2 != null) {
                i = R.id.qr_cl;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(i);
                if (constraintLayout != null) {
                    i = R.id.qr_iv;
                    ImageView imageView = (ImageView) view.findViewById(i);
                    if (imageView != null) {
                        i = R.id.root;
                        View findViewById = view.findViewById(i);
                        if (findViewById != null) {
                            // If the included layout lacks one of its own children,
                            // CommonTitleBinding.bind throws its own NullPointerException here,
                            // naming that inner ID rather than one of this layout's IDs.
                            CommonTitleBinding bind = CommonTitleBinding.bind(findViewById);
                            i = R.id.save_tv;
                            TextView textView3 = (TextView) view.findViewById(i);
                            if (textView3 != null) {
                                i = R.id.wx_tv;
                                TextView textView4 = (TextView) view.findViewById(i);
                                if (textView4 != null) {
                                    // The outer view is cast to ConstraintLayout only after every
                                    // lookup succeeds.
                                    return new WechatServiceBinding((ConstraintLayout) view, textView, textView2, constraintLayout, imageView, bind, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WechatServiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static WechatServiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params. Attachment is a separate addView so bind gets
        // the ConstraintLayout root, and z true needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.activity_wechat_service, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
