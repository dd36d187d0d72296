/*
 * Holds typed references to three children of the dialog_medial_convert layout under a
 * RelativeLayout root: a close icon, a coupon EditText and a pay TextView. Creation follows one
 * path: inflate builds the tree without attaching it, adds it to parent only on request, and then
 * bind resolves each child in a fixed order.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class DialogMedialConvertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final EditText couponEdit;

    @NonNull
    public final TextView payText;

    private DialogMedialConvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
            @NonNull EditText couponEdit, @NonNull TextView payText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.couponEdit = couponEdit;
        this.payText = payText;
    }

    @NonNull
    public static DialogMedialConvertBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it still names the missing
        // view. If close_iv and coupon_et are found but pay_tv is not, the exception message
        // carries pay_tv's resource name.
        int id = R.id.close_iv;
        ImageView imageView = rootView.findViewById(R.id.close_iv);
        if (imageView != null) {
            id = R.id.coupon_et;
            EditText editText = rootView.findViewById(R.id.coupon_et);
            if (editText != null) {
                id = R.id.pay_tv;
                TextView textView = rootView.findViewById(R.id.pay_tv);
                if (textView != null) {
                    // The cast requires the layout's top element to be a RelativeLayout; any other
                    // type throws ClassCastException.
                    return new DialogMedialConvertBinding((RelativeLayout) rootView, imageView, editText, textView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogMedialConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMedialConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, and a true attachToParent with a null parent
        // throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.dialog_medial_convert, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
