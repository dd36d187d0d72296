/*
 * Binds the adapter_extract_copy_pics layout, a LinearLayout root with two ImageView children, to
 * one object with the fields ivPic and ivSelect. The inflate methods create the view, and bind
 * checks it before the object is built.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * ClassName: PicItemBinding
 */
public final class PicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final ImageView ivSelect;
    
    private PicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic, @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Looks up m_pic_iv first, and m_select_iv only if the first is found, so a layout missing
     * both reports m_pic_iv. The root is cast to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    public static PicItemBinding bind(@NonNull View view) {
        int id;
        ImageView ivPic = (ImageView) view.findViewById(R.id.m_pic_iv);
        if (ivPic != null) {
            ImageView ivSelect = (ImageView) view.findViewById(R.id.m_select_iv);
            if (ivSelect != null) {
                return new PicItemBinding((LinearLayout) view, ivPic, ivSelect);
            }
            id = R.id.m_select_iv;
        } else {
            id = R.id.m_pic_iv;
        }
        // Turns the failing id into its resource name so the exception says which view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static PicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent must be non-null when attachToParent is true. Passing attachToRoot false keeps root
     * as the layout's own view, while parent still supplies layout params.
     */
    @NonNull
    public static PicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_extract_copy_pics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
