/*
 * Holds typed references to the seven views of the activity_feedback layout and its LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind looks the views up one by one,
 * from iv_back through rl, and builds an instance only if every lookup succeeds. On the first
 * missing view it throws a NullPointerException carrying that view's resource name. Among the held
 * views are a GridViewForScrollView and a RelativeLayout found under the ID rl.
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

import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GridViewForScrollView;

/**
 * Binding for the activity_feedback layout.
 */
public final class FeedbackActivityBinding implements ViewBinding {
    /**
     * Kept private; getRoot is the only way out, returning it typed as LinearLayout rather than
     * plain View.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView backIcon;

    @androidx.annotation.NonNull
    public final LinearLayout addPicLayout;

    @androidx.annotation.NonNull
    public final TextView commitText;

    @androidx.annotation.NonNull
    public final EditText feedbackInput;

    @androidx.annotation.NonNull
    public final EditText mobileInput;

    @androidx.annotation.NonNull
    public final GridViewForScrollView picGrid;

    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;

    /**
     * Only bind calls this, after checking each view for null, so every public field of an
     * instance is non-null.
     */
    private FeedbackActivityBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView backIcon, @androidx.annotation.NonNull LinearLayout addPicLayout, @androidx.annotation.NonNull TextView commitText, @androidx.annotation.NonNull EditText feedbackInput, @androidx.annotation.NonNull EditText mobileInput, @androidx.annotation.NonNull GridViewForScrollView picGrid, @androidx.annotation.NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.addPicLayout = addPicLayout;
        this.commitText = commitText;
        this.feedbackInput = feedbackInput;
        this.mobileInput = mobileInput;
        this.picGrid = picGrid;
        this.contentLayout = contentLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FeedbackActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the returned tree is unattached and its root layout parameters
        // from the XML are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FeedbackActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root, not the parent; bind must
        // receive that root to find the views beneath it.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FeedbackActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when the chain stops early it still holds the ID
        // that was not found, which the code after the block reports.
        missingId: {
            id = R.id.iv_back;
            ImageView backIcon = (ImageView) rootView.findViewById(id);
            if (backIcon != null) {
                id = R.id.ll_add_pic;
                LinearLayout addPicLayout = (LinearLayout) rootView.findViewById(id);
                if (addPicLayout != null) {
                    id = R.id.m_commit_tv;
                    TextView commitText = (TextView) rootView.findViewById(id);
                    if (commitText != null) {
                        id = R.id.m_feedback_et;
                        EditText feedbackInput = (EditText) rootView.findViewById(id);
                        if (feedbackInput != null) {
                            id = R.id.m_mobile_et;
                            EditText mobileInput = (EditText) rootView.findViewById(id);
                            if (mobileInput != null) {
                                id = R.id.m_pic_gv;
                                // The found view is cast to GridViewForScrollView, so a different
                                // view class under m_pic_gv throws ClassCastException instead of
                                // reaching the null check.
                                GridViewForScrollView picGrid = (GridViewForScrollView) rootView.findViewById(id);
                                if (picGrid != null) {
                                    id = R.id.rl;
                                    RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
                                    if (contentLayout != null) {
                                        // The root is cast to LinearLayout only after all seven
                                        // lookups pass, so a root of another type fails at this
                                        // point.
                                        return new FeedbackActivityBinding((LinearLayout) rootView, backIcon, addPicLayout, commitText, feedbackInput, mobileInput, picGrid, contentLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing numeric ID into its resource name, e.g. a missing m_mobile_et is
        // reported by name rather than by number.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
