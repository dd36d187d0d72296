/*
 * Holds typed references to the nine views of the activity_ai_paragraph layout, plus its
 * LinearLayout root, so callers can reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each view by ID in a fixed order and
 * creates the instance only when all nine are present. Otherwise it throws, naming the first
 * missing ID. All fields are final and set once in the private constructor, so an instance always
 * refers to the tree it was bound from.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

/**
 * Binding for the activity_ai_paragraph layout.
 */
public final class AiParagraphActivityBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot, which returns it
     * already typed as LinearLayout.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView checkText;

    @androidx.annotation.NonNull
    public final TextView copyText;

    @androidx.annotation.NonNull
    public final LinearLayout createLayout;

    @androidx.annotation.NonNull
    public final TextView createText;

    @androidx.annotation.NonNull
    public final LinearLayout deleteLayout;

    /**
     * bind casts the view found under m_input_et to ChineseNumberEditText, so a layout declaring
     * another view class under that ID fails with a ClassCastException rather than a null field.
     */
    @androidx.annotation.NonNull
    public final ChineseNumberEditText inputEdit;

    @androidx.annotation.NonNull
    public final ChineseNumberEditText keyEdit;

    @androidx.annotation.NonNull
    public final TextView resultText;

    @androidx.annotation.NonNull
    public final TextView sizeText;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * its lookup returned non-null.
     */
    private AiParagraphActivityBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView checkText, @androidx.annotation.NonNull TextView copyText, @androidx.annotation.NonNull LinearLayout createLayout, @androidx.annotation.NonNull TextView createText, @androidx.annotation.NonNull LinearLayout deleteLayout, @androidx.annotation.NonNull ChineseNumberEditText inputEdit, @androidx.annotation.NonNull ChineseNumberEditText keyEdit, @androidx.annotation.NonNull TextView resultText, @androidx.annotation.NonNull TextView sizeText) {
        this.rootView = rootView;
        this.checkText = checkText;
        this.copyText = copyText;
        this.createLayout = createLayout;
        this.createText = createText;
        this.deleteLayout = deleteLayout;
        this.inputEdit = inputEdit;
        this.keyEdit = keyEdit;
        this.resultText = resultText;
        this.sizeText = sizeText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AiParagraphActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's XML layout parameters are not resolved against
        // any container, and the result is returned unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AiParagraphActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, because with true the inflater
        // would return the parent instead of the new root and bind would search the wrong view;
        // the parent here only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_ai_paragraph, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AiParagraphActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so if any lookup returns null the
        // block falls through to the error path with id naming that view; e.g. if m_check_tv and
        // m_copy_tv are found but m_create_ll is not, the message names m_create_ll.
        missingId: {
            id = R.id.m_check_tv;
            TextView checkText = (TextView) rootView.findViewById(id);
            if (checkText != null) {
                id = R.id.m_copy_tv;
                TextView copyText = (TextView) rootView.findViewById(id);
                if (copyText != null) {
                    id = R.id.m_create_ll;
                    LinearLayout createLayout = (LinearLayout) rootView.findViewById(id);
                    if (createLayout != null) {
                        id = R.id.m_create_tv;
                        TextView createText = (TextView) rootView.findViewById(id);
                        if (createText != null) {
                            id = R.id.m_delete_ll;
                            LinearLayout deleteLayout = (LinearLayout) rootView.findViewById(id);
                            if (deleteLayout != null) {
                                id = R.id.m_input_et;
                                ChineseNumberEditText inputEdit = (ChineseNumberEditText) rootView.findViewById(id);
                                if (inputEdit != null) {
                                    id = R.id.m_key_et;
                                    ChineseNumberEditText keyEdit = (ChineseNumberEditText) rootView.findViewById(id);
                                    if (keyEdit != null) {
                                        id = R.id.m_result_tv;
                                        TextView resultText = (TextView) rootView.findViewById(id);
                                        if (resultText != null) {
                                            id = R.id.m_size_tv;
                                            TextView sizeText = (TextView) rootView.findViewById(id);
                                            if (sizeText != null) {
                                                // rootView is cast to LinearLayout here, so binding
                                                // a tree whose root is any other view type throws
                                                // ClassCastException after all nine lookups have
                                                // succeeded.
                                                return new AiParagraphActivityBinding((LinearLayout) rootView, checkText, copyText, createLayout, createText, deleteLayout, inputEdit, keyEdit, resultText, sizeText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its full resource name, so the message is
        // readable.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
