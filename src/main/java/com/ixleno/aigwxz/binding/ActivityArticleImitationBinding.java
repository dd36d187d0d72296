/*
 * Holds the activity_article_imitation layout's root RelativeLayout and twelve of its child views
 * as final fields, so callers reach them without repeated findViewById calls. Either inflate
 * overload loads the layout and passes the root to bind. bind looks up each child by id in a fixed
 * order and builds the instance only after all twelve are found. The fields are set once in the
 * private constructor and never reassigned, so a binding stays tied to the one view tree it was
 * built from. A missing child shows up at once as a NullPointerException naming its id, not later
 * as a null field.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

public final class ActivityArticleImitationBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the bound tree, reached through getRoot; it is typed RelativeLayout because bind
     * casts the passed view to that type.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView backIcon;

    @androidx.annotation.NonNull
    public final LinearLayout uploadLayout;

    @androidx.annotation.NonNull
    public final TextView createText;

    @androidx.annotation.NonNull
    public final TextView deleteText;

    @androidx.annotation.NonNull
    public final TextView historyText;

    @androidx.annotation.NonNull
    public final EditText input1;

    @androidx.annotation.NonNull
    public final EditText input2;

    @androidx.annotation.NonNull
    public final TextView rightText;

    @androidx.annotation.NonNull
    public final TextView sizeText;

    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView hisText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Only bind calls this, and only after every lookup returned a view, so each argument is
     * non-null as annotated.
     */
    private ActivityArticleImitationBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView backIcon,
            @androidx.annotation.NonNull LinearLayout uploadLayout,
            @androidx.annotation.NonNull TextView createText, @androidx.annotation.NonNull TextView deleteText,
            @androidx.annotation.NonNull TextView historyText, @androidx.annotation.NonNull EditText input1,
            @androidx.annotation.NonNull EditText input2, @androidx.annotation.NonNull TextView rightText,
            @androidx.annotation.NonNull TextView sizeText,
            @androidx.annotation.NonNull RelativeLayout contentLayout, @androidx.annotation.NonNull TextView hisText,
            @androidx.annotation.NonNull TextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.uploadLayout = uploadLayout;
        this.createText = createText;
        this.deleteText = deleteText;
        this.historyText = historyText;
        this.input1 = input1;
        this.input2 = input2;
        this.rightText = rightText;
        this.sizeText = sizeText;
        this.contentLayout = contentLayout;
        this.hisText = hisText;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityArticleImitationBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_* attributes have no container to
        // resolve against, and the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityArticleImitationBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always passed false, so the inflater returns the layout's own root rather than
        // the parent, and bind receives the view it expects. A non-null parent is used only to
        // build matching layout params.
        View root = inflater.inflate(R.layout.activity_article_imitation, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityArticleImitationBinding bind(@androidx.annotation.NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // Each step stores the id before its lookup, so on a break id holds the one that
            // failed. For example, if only R.id.m_input_1 is absent, the first five lookups pass
            // and the exception names m_input_1.
            id = R.id.iv_back;
            ImageView backIcon = (ImageView) rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ll_upload;
            LinearLayout uploadLayout = (LinearLayout) rootView.findViewById(id);
            if (uploadLayout == null) {
                break missingId;
            }

            id = R.id.m_create_tv;
            TextView createText = (TextView) rootView.findViewById(id);
            if (createText == null) {
                break missingId;
            }

            id = R.id.m_delete_tv;
            TextView deleteText = (TextView) rootView.findViewById(id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.m_history_tv;
            TextView historyText = (TextView) rootView.findViewById(id);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.m_input_1;
            EditText input1 = (EditText) rootView.findViewById(id);
            if (input1 == null) {
                break missingId;
            }

            id = R.id.m_input_2;
            EditText input2 = (EditText) rootView.findViewById(id);
            if (input2 == null) {
                break missingId;
            }

            id = R.id.m_right_tv;
            TextView rightText = (TextView) rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView sizeText = (TextView) rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tv_his;
            TextView hisText = (TextView) rootView.findViewById(id);
            if (hisText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast throws ClassCastException
            // if the passed root is not a RelativeLayout.
            return new ActivityArticleImitationBinding((RelativeLayout) rootView, backIcon, uploadLayout,
                    createText, deleteText, historyText, input1, input2, rightText, sizeText, contentLayout, hisText,
                    titleText);
        }
        // Runs only after a break, so id always holds the failing lookup. getResourceName turns
        // that numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
