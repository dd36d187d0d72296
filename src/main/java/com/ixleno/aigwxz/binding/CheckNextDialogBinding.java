/*
 * Holds the views of the dialog_check_next layout: a check box, a LinearLayout named checknextbtn
 * and the compileContent text. Static inflate builds the view tree and hands it to bind. bind
 * finds each required child by ID and fails with the missing ID's name if one is absent, then
 * passes the views to the private constructor. The fields are final, so one binding always refers
 * to the same view tree.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class CheckNextDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBoxId;

    @NonNull
    public final LinearLayout checknextbtn;

    @NonNull
    public final TextView compileContent;

    /**
     * Private, so every instance comes from bind and has all three children present.
     */
    private CheckNextDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkBoxId, @NonNull LinearLayout checknextbtn,
            @NonNull TextView compileContent) {
        this.rootView = rootView;
        this.checkBoxId = checkBoxId;
        this.checknextbtn = checknextbtn;
        this.compileContent = compileContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckNextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree whose root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckNextDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView afterwards gives the same result
        // as attaching during inflation, but still returns the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.dialog_check_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckNextDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID before searching. If checknextbtn is missing, the check box
        // lookup has already succeeded, id holds R.id.checknextbtn at the break, and that is the
        // name in the exception.
        missingId: {
            id = R.id.checkBoxId;
            // A view found under this ID that is not a CheckBox raises ClassCastException here
            // rather than the missing-view error.
            CheckBox checkBoxId = (CheckBox) rootView.findViewById(id);
            if (checkBoxId == null) {
                break missingId;
            }

            id = R.id.checknextbtn;
            LinearLayout checknextbtn = (LinearLayout) rootView.findViewById(id);
            if (checknextbtn == null) {
                break missingId;
            }

            id = R.id.compileContent;
            TextView compileContent = (TextView) rootView.findViewById(id);
            if (compileContent == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast fails.
            return new CheckNextDialogBinding((LinearLayout) rootView, checkBoxId, checknextbtn,
                    compileContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
