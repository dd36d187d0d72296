/*
 * Holds typed references to the views of the common_title layout: a LinearLayout root containing
 * back, share and right-side icons, a right-side text, a title text and a RelativeLayout. Both
 * inflate overloads inflate the layout and end in bind, and callers holding an already inflated
 * view can call bind directly. bind looks up every child by ID and fails fast if any is absent.
 * WechatServiceBinding reuses bind to wrap an included copy of this layout.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class CommonTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView rightText;

    /**
     * Same object as root, because bind passes the root LinearLayout for both constructor
     * parameters.
     */
    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout titleLayout;

    private CommonTitleBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout) {
        this.root = linearLayout;
        this.backButton = imageView;
        this.rightImage = imageView2;
        this.rightText = textView;
        this.innerLayout = linearLayout2;
        this.shareImage = imageView3;
        this.titleText = textView2;
        this.titleLayout = relativeLayout;
    }

    @NonNull
    public static CommonTitleBinding bind(@NonNull View view) {
        // The variable i always holds the ID most recently looked up, so a null result falls
        // through the nested checks to the throw with that ID and the message names the first
        // missing view; for example, if m_back_iv is found but m_right_iv is not, the message
        // names m_right_iv.
        int i = R.id.m_back_iv;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.m_right_iv;
            ImageView imageView2 = (ImageView) view.findViewById(i);
            if (imageView2 != null) {
                i = R.id.m_right_tv;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    // The root is cast rather than looked up, and only after the first three
                    // lookups succeed. A root that is not a LinearLayout raises ClassCastException
                    // instead of the missing-view error.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.m_share_iv;
                    ImageView imageView3 = (ImageView) view.findViewById(i);
                    if (imageView3 != null) {
                        i = R.id.m_title_tv;
                        TextView textView2 = (TextView) view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.title_layout;
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                            if (relativeLayout != null) {
                                return new CommonTitleBinding(linearLayout, imageView, imageView2, textView, linearLayout, imageView3, textView2, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed while attachToRoot is always false, so the inflater derives layout
        // params for the root from it and returns the layout's own root rather than the parent.
        // That root is what bind must receive.
        View inflate = layoutInflater.inflate(R.layout.common_title, viewGroup, false);
        // When z is true the parent must be non-null, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
