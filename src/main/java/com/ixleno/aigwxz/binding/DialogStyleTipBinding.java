/*
 * Wraps the dialog_style_tip layout in a typed holder for its LinearLayout root, the TextViews
 * copywritingTv and referenceTv, and the view sureButton. Both inflate overloads build a fresh
 * tree and hand it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves each
 * id once and either returns the holder or throws, naming the first id it could not find.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class DialogStyleTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView copywritingTv;

    @NonNull
    public final TextView referenceTv;

    @NonNull
    public final View sureButton;

    private DialogStyleTipBinding(
        @NonNull LinearLayout root,
        @NonNull TextView copywritingTv,
        @NonNull TextView referenceTv,
        @NonNull View sureButton) {
        this.root = root;
        this.copywritingTv = copywritingTv;
        this.referenceTv = referenceTv;
        this.sureButton = sureButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogStyleTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStyleTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater returns the parent instead of the new
        // view when attaching, and bind needs the layout's own root. parent, if given, still
        // supplies layout params. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_style_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStyleTipBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id on the first absent view. For
        // example, if m_reference_tv is missing, sure is never looked up and the message ends with
        // m_reference_tv's full resource name.
        missingId: {
            id = R.id.m_copywriting_tv;
            TextView copywritingTv = rootView.findViewById(id);
            if (copywritingTv == null) {
                break missingId;
            }

            id = R.id.m_reference_tv;
            TextView referenceTv = rootView.findViewById(id);
            if (referenceTv == null) {
                break missingId;
            }

            id = R.id.sure;
            View sureButton = rootView.findViewById(id);
            if (sureButton == null) {
                break missingId;
            }

            return new DialogStyleTipBinding((LinearLayout) rootView, copywritingTv, referenceTv, sureButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
