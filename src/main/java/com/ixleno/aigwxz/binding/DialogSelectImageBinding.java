/*
 * Binds the three required children of the dialog_select_image layout to typed fields under a
 * FrameLayout root. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, then call bind. bind looks up the close image and the two text views in order and throws
 * on the first one that is missing. The private constructor runs only once all three have been
 * found.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class DialogSelectImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAlbumAddition;

    @NonNull
    public final TextView tvPhotoAdd;

    /**
     * The two TextView parameters share a type, so swapping them would compile; order must match
     * tv_album_addition then tv_photo_add as bind passes them.
     */
    private DialogSelectImageBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
                                     @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.ivClose = imageView;
        this.tvAlbumAddition = textView;
        this.tvPhotoAdd = textView2;
    }

    @NonNull
    public static DialogSelectImageBinding bind(@NonNull View view) {
        // i follows the lookup in progress, so the exception below reports the first absent view;
        // for example, if iv_close is found but tv_album_addition is not, the message names
        // tv_album_addition.
        int i = R.id.iv_close;
        ImageView imageView = view.findViewById(R.id.iv_close);
        if (imageView != null) {
            i = R.id.tv_album_addition;
            TextView textView = view.findViewById(R.id.tv_album_addition);
            if (textView != null) {
                i = R.id.tv_photo_add;
                TextView textView2 = view.findViewById(R.id.tv_photo_add);
                if (textView2 != null) {
                    // The FrameLayout cast runs only after every lookup succeeds, so a wrong root
                    // type shows up as ClassCastException, not as the missing-view message.
                    return new DialogSelectImageBinding((FrameLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here because an attaching inflate returns the parent rather than the
        // dialog's own root. Attaching is done afterwards by hand, which needs a non-null parent
        // when attachToParent is true.
        View inflate = inflater.inflate(R.layout.dialog_select_image, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
