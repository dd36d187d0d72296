/*
 * Holds typed references to the six views of the fragment_type layout and its LinearLayout root.
 * Among them are a ClearEditText for the title and a RecyclerView. inflate builds the tree and
 * passes its root to bind. bind looks the views up in a fixed order, from et_title to
 * tv_step_1_to_summary, and builds an instance only when all are found. The first missing view
 * ends the chain with a NullPointerException naming its ID.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.ClearEditText;

/**
 * Binding for the fragment_type layout.
 */
public final class TypeFragmentBinding implements ViewBinding {
    /**
     * Private root of the bound tree; getRoot returns it typed as LinearLayout, for example as the
     * view a fragment returns from its view creation.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ClearEditText titleInput;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView exampleKeywordText;

    @androidx.annotation.NonNull
    public final TextView exampleTitleText;

    @androidx.annotation.NonNull
    public final TextView keywordText;

    @androidx.annotation.NonNull
    public final TextView stepSummaryText;

    /**
     * Reached only from bind after every lookup returned non-null, so no field of an instance is
     * null.
     */
    private TypeFragmentBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ClearEditText titleInput, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView exampleKeywordText, @androidx.annotation.NonNull TextView exampleTitleText, @androidx.annotation.NonNull TextView keywordText, @androidx.annotation.NonNull TextView stepSummaryText) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.recyclerView = recyclerView;
        this.exampleKeywordText = exampleKeywordText;
        this.exampleTitleText = exampleTitleText;
        this.keywordText = keywordText;
        this.stepSummaryText = stepSummaryText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TypeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and its XML layout parameters unresolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TypeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than the parent,
        // which is the view bind must search.
        View root = inflater.inflate(R.layout.fragment_type, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TypeFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, so when one returns null it still holds that view's ID;
        // e.g. if et_title and recyclerView are found but tv_example_keyword is not, the message
        // names tv_example_keyword.
        missingId: {
            id = R.id.et_title;
            ClearEditText titleInput = (ClearEditText) rootView.findViewById(id);
            if (titleInput != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.tv_example_keyword;
                    TextView exampleKeywordText = (TextView) rootView.findViewById(id);
                    if (exampleKeywordText != null) {
                        id = R.id.tv_example_title;
                        TextView exampleTitleText = (TextView) rootView.findViewById(id);
                        if (exampleTitleText != null) {
                            id = R.id.tv_keyword;
                            TextView keywordText = (TextView) rootView.findViewById(id);
                            if (keywordText != null) {
                                id = R.id.tv_step_1_to_summary;
                                TextView stepSummaryText = (TextView) rootView.findViewById(id);
                                if (stepSummaryText != null) {
                                    // The root is cast to LinearLayout only after all six lookups
                                    // succeed, so a root of another type throws ClassCastException
                                    // here.
                                    return new TypeFragmentBinding((LinearLayout) rootView, titleInput, recyclerView, exampleKeywordText, exampleTitleText, keywordText, stepSummaryText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failing numeric ID into its resource name for the exception
        // message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
