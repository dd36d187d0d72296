/*
 * Connects the activity_doc_copy_writing screen to typed references for its eighteen required
 * children: text labels, edit fields, GradientView controls, an inner ConstraintLayout and a plain
 * View. inflate produces the tree and calls bind. bind looks up every child in a fixed order and
 * stops at the first one that is absent. When all are found, it passes them with the root to the
 * private constructor, which stores them in final fields. Code that uses the screen reads these
 * fields instead of calling findViewById itself.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class DocCopyWritingBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as ConstraintLayout, which bind requires the root to
     * be.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView info;

    @NonNull
    public final ConstraintLayout inputLl;

    @NonNull
    public final TextView mClearTv;

    @NonNull
    public final GradientView mCopywritingTv;

    @NonNull
    public final GradientView mCreateTv;

    @NonNull
    public final TextView mHistoryTv;

    @NonNull
    public final EditText mInfoEt;

    @NonNull
    public final EditText mInputEt;

    @NonNull
    public final GradientView mReferenceTv;

    @NonNull
    public final TextView mSizeTv;

    @NonNull
    public final EditText mStyleEt;

    @NonNull
    public final EditText mTopicEt;

    @NonNull
    public final TextView mTypeTv;

    @NonNull
    public final GradientView mUploadTv;

    @NonNull
    public final TextView reference;

    @NonNull
    public final TextView style;

    @NonNull
    public final TextView topic;

    /**
     * Kept as a plain View, so bind applies no cast to it and any view class with that ID is
     * accepted.
     */
    @NonNull
    public final View transparent;

    /**
     * Takes every child already checked for null; the argument order matches the order of lookups
     * in bind.
     */
    private DocCopyWritingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info,
            @NonNull ConstraintLayout inputLl, @NonNull TextView mClearTv,
            @NonNull GradientView mCopywritingTv, @NonNull GradientView mCreateTv,
            @NonNull TextView mHistoryTv, @NonNull EditText mInfoEt, @NonNull EditText mInputEt,
            @NonNull GradientView mReferenceTv, @NonNull TextView mSizeTv,
            @NonNull EditText mStyleEt, @NonNull EditText mTopicEt, @NonNull TextView mTypeTv,
            @NonNull GradientView mUploadTv, @NonNull TextView reference, @NonNull TextView style,
            @NonNull TextView topic, @NonNull View transparent) {
        this.rootView = rootView;
        this.info = info;
        this.inputLl = inputLl;
        this.mClearTv = mClearTv;
        this.mCopywritingTv = mCopywritingTv;
        this.mCreateTv = mCreateTv;
        this.mHistoryTv = mHistoryTv;
        this.mInfoEt = mInfoEt;
        this.mInputEt = mInputEt;
        this.mReferenceTv = mReferenceTv;
        this.mSizeTv = mSizeTv;
        this.mStyleEt = mStyleEt;
        this.mTopicEt = mTopicEt;
        this.mTypeTv = mTypeTv;
        this.mUploadTv = mUploadTv;
        this.reference = reference;
        this.style = style;
        this.topic = topic;
        this.transparent = transparent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocCopyWritingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, so the root's layout parameters from the XML are
        // not applied and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocCopyWritingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; attaching is done by the
        // explicit addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_doc_copy_writing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the tree was attached, so a missing child fails here as well.
        return bind(root);
    }

    @NonNull
    public static DocCopyWritingBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so at a break it names the child that failed. If
        // m_size_tv were missing, the nine lookups before it succeed, id equals R.id.m_size_tv,
        // and that name appears in the exception.
        missingId: {
            id = R.id.info;
            TextView info = (TextView) rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.input_ll;
            ConstraintLayout inputLl = (ConstraintLayout) rootView.findViewById(id);
            if (inputLl == null) {
                break missingId;
            }

            id = R.id.m_clear_tv;
            TextView mClearTv = (TextView) rootView.findViewById(id);
            if (mClearTv == null) {
                break missingId;
            }

            id = R.id.m_copywriting_tv;
            // The GradientView casts throw ClassCastException if a view with that ID has a
            // different class; only a missing view leads to the labelled error path.
            GradientView mCopywritingTv = (GradientView) rootView.findViewById(id);
            if (mCopywritingTv == null) {
                break missingId;
            }

            id = R.id.m_create_tv;
            GradientView mCreateTv = (GradientView) rootView.findViewById(id);
            if (mCreateTv == null) {
                break missingId;
            }

            id = R.id.m_history_tv;
            TextView mHistoryTv = (TextView) rootView.findViewById(id);
            if (mHistoryTv == null) {
                break missingId;
            }

            id = R.id.m_info_et;
            EditText mInfoEt = (EditText) rootView.findViewById(id);
            if (mInfoEt == null) {
                break missingId;
            }

            id = R.id.m_input_et;
            EditText mInputEt = (EditText) rootView.findViewById(id);
            if (mInputEt == null) {
                break missingId;
            }

            id = R.id.m_reference_tv;
            GradientView mReferenceTv = (GradientView) rootView.findViewById(id);
            if (mReferenceTv == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView mSizeTv = (TextView) rootView.findViewById(id);
            if (mSizeTv == null) {
                break missingId;
            }

            id = R.id.m_style_et;
            EditText mStyleEt = (EditText) rootView.findViewById(id);
            if (mStyleEt == null) {
                break missingId;
            }

            id = R.id.m_topic_et;
            EditText mTopicEt = (EditText) rootView.findViewById(id);
            if (mTopicEt == null) {
                break missingId;
            }

            id = R.id.m_type_tv;
            TextView mTypeTv = (TextView) rootView.findViewById(id);
            if (mTypeTv == null) {
                break missingId;
            }

            id = R.id.m_upload_tv;
            GradientView mUploadTv = (GradientView) rootView.findViewById(id);
            if (mUploadTv == null) {
                break missingId;
            }

            id = R.id.reference;
            TextView reference = (TextView) rootView.findViewById(id);
            if (reference == null) {
                break missingId;
            }

            id = R.id.style;
            TextView style = (TextView) rootView.findViewById(id);
            if (style == null) {
                break missingId;
            }

            id = R.id.topic;
            TextView topic = (TextView) rootView.findViewById(id);
            if (topic == null) {
                break missingId;
            }

            id = R.id.transparent;
            // This is the last check; reaching the return below means all eighteen children were
            // found.
            View transparent = rootView.findViewById(id);
            if (transparent == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException unless the view passed to bind is a
            // ConstraintLayout.
            return new DocCopyWritingBinding((ConstraintLayout) rootView, info, inputLl, mClearTv,
                    mCopywritingTv, mCreateTv, mHistoryTv, mInfoEt, mInputEt, mReferenceTv, mSizeTv,
                    mStyleEt, mTopicEt, mTypeTv, mUploadTv, reference, style, topic, transparent);
        }
        // Runs only after a break; getResourceName gives the readable name of the ID that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
