/*
 * Binds the children of the activity_aggregate_search layout to typed fields, so callers reach
 * each view without looking it up again. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves every child by ID and stops at the first one it cannot find. Only after all
 * lookups succeed does it build the object through the private constructor, so every instance
 * holds the root plus all fourteen child views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; inflating the layout again needs a new binding.
 */
public final class ActivityAggregateSearchBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
     * the view it is given to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView mBackIv;

    @NonNull
    public final RecyclerView rvArticle;

    @NonNull
    public final RecyclerView rvDoc;

    @NonNull
    public final RecyclerView rvWriteGw;

    @NonNull
    public final RecyclerView rvWriteOther;

    @NonNull
    public final RecyclerView rvWriteWorkPlace;

    @NonNull
    public final EditText searchEt;

    /**
     * Typed NestedScrollView, so whatever view carries search_result_ll must be that class or bind
     * fails on the assignment with a ClassCastException.
     */
    @NonNull
    public final NestedScrollView searchResultLl;

    @NonNull
    public final GradientView searchTv;

    @NonNull
    public final RecyclerView trendingSearchRv;

    @NonNull
    public final TextView trendingSearchTv;

    @NonNull
    public final TextView tvArticle;

    @NonNull
    public final TextView tvDoc;

    @NonNull
    public final TextView tvWrite;

    /**
     * Private so that instances come only from bind, which has already checked each argument.
     * Arguments are positional and must follow field order; several share a type (six
     * RecyclerViews, four TextViews), so a swapped pair would still compile.
     */
    private ActivityAggregateSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
                                           @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
                                           @NonNull RecyclerView recyclerView3, @NonNull RecyclerView recyclerView4,
                                           @NonNull RecyclerView recyclerView5, @NonNull EditText editText, @NonNull NestedScrollView nestedScrollView,
                                           @NonNull GradientView gradientView, @NonNull RecyclerView recyclerView6,
                                           @NonNull TextView textView, @NonNull TextView textView2,
                                           @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.mBackIv = imageView;
        this.rvArticle = recyclerView;
        this.rvDoc = recyclerView2;
        this.rvWriteGw = recyclerView3;
        this.rvWriteOther = recyclerView4;
        this.rvWriteWorkPlace = recyclerView5;
        this.searchEt = editText;
        this.searchResultLl = nestedScrollView;
        this.searchTv = gradientView;
        this.trendingSearchRv = recyclerView6;
        this.trendingSearchTv = textView;
        this.tvArticle = textView2;
        this.tvDoc = textView3;
        this.tvWrite = textView4;
    }

    /**
     * Searches the given view and its descendants for each required ID in a fixed order, nesting
     * one null check per view. The first null short-circuits the rest and drops to the throw at
     * the end. The given view itself becomes the root.
     */
    @NonNull
    public static ActivityAggregateSearchBinding bind(@NonNull View view) {
        // i is reassigned just before each lookup, so it always holds the ID currently being
        // tried; when a check fails and control falls to the throw, i names exactly that missing
        // view.
        int i = R.id.m_back_iv;
        ImageView imageView = view.findViewById(R.id.m_back_iv);
        if (imageView != null) {
            i = R.id.rv_article;
            RecyclerView recyclerView = view.findViewById(R.id.rv_article);
            if (recyclerView != null) {
                i = R.id.rv_doc;
                RecyclerView recyclerView2 = view.findViewById(R.id.rv_doc);
                if (recyclerView2 != null) {
                    i = R.id.rv_write_gw;
                    RecyclerView recyclerView3 = view.findViewById(R.id.rv_write_gw);
                    if (recyclerView3 != null) {
                        i = R.id.rv_write_other;
                        RecyclerView recyclerView4 = view.findViewById(R.id.rv_write_other);
                        if (recyclerView4 != null) {
                            i = R.id.rv_write_work_place;
                            RecyclerView recyclerView5 = view.findViewById(R.id.rv_write_work_place);
                            if (recyclerView5 != null) {
                                i = R.id.search_et;
                                EditText editText = view.findViewById(R.id.search_et);
                                if (editText != null) {
                                    i = R.id.search_result_ll;
                                    NestedScrollView nestedScrollView = view.findViewById(R.id.search_result_ll);
                                    if (nestedScrollView != null) {
                                        i = R.id.search_tv;
                                        GradientView gradientView = view.findViewById(R.id.search_tv);
                                        if (gradientView != null) {
                                            i = R.id.trending_search_rv;
                                            RecyclerView recyclerView6 = view.findViewById(R.id.trending_search_rv);
                                            if (recyclerView6 != null) {
                                                i = R.id.trending_search_tv;
                                                TextView textView = view.findViewById(R.id.trending_search_tv);
                                                if (textView != null) {
                                                    i = R.id.tv_article;
                                                    TextView textView2 = view.findViewById(R.id.tv_article);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_doc;
                                                        TextView textView3 = view.findViewById(R.id.tv_doc);
                                                        if (textView3 != null) {
                                                            i = R.id.tv_write;
                                                            TextView textView4 = view.findViewById(R.id.tv_write);
                                                            if (textView4 != null) {
                                                                // The cast of the root to RelativeLayout happens
                                                                // only after all fourteen lookups succeed; a root of
                                                                // any other type then throws ClassCastException
                                                                // rather than the missing-view error.
                                                                return new ActivityAggregateSearchBinding((RelativeLayout) view, imageView, recyclerView, recyclerView2, recyclerView3, recyclerView4, recyclerView5, editText, nestedScrollView, gradientView, recyclerView6, textView, textView2, textView3, textView4);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rv_article is found but rv_doc
        // is not, i was last set to R.id.rv_doc, its check fails, and the message ends with the
        // full resource name of rv_doc in the package:id/rv_doc form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Delegates with no parent and no attach, so the inflated root gets no layout params from a
     * parent and is not added to any view group.
     */
    @NonNull
    public static ActivityAggregateSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same view that was passed to bind, narrowed to RelativeLayout by the covariant
     * return type.
     */
    @NonNull
    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static ActivityAggregateSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false: with true, LayoutInflater returns the parent
        // instead of the inflated view, and bind needs the layout's own root. The parent still
        // supplies layout params.
        View inflate = inflater.inflate(R.layout.activity_aggregate_search, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // while the new root is already in parent.
        return bind(inflate);
    }
}
