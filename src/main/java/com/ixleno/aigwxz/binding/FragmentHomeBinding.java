/*
 * Binds the children of the fragment_home layout to typed fields under a NestedScrollView root.
 * Both inflate overloads inflate the layout unattached, add it to the parent when asked, and then
 * call bind. bind resolves nineteen child views by ID in a fixed order and stops at the first
 * missing one. It then hands the root to the private constructor twice: once as rootView and once
 * as scrollView. IndicatorViewV2 comes from the shared widget library.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.IndicatorViewV2;

/**
 * Every field is final and assigned once in the constructor, so the binding is fixed to one
 * inflated view tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as scrollView, as bind passes one reference for
     * both.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnSearch;

    @NonNull
    public final ImageView declarationDialogIv;

    @NonNull
    public final TextView homeDocumentMoreBtn;

    @NonNull
    public final TextView homeResourceMoreBtn;

    @NonNull
    public final TextView homeTemplateMoreBtn;

    @NonNull
    public final TextView homeTitle;

    @NonNull
    public final TextView homeToolsMoreBtn;

    /**
     * Typed as the library class IndicatorViewV2, so the view carrying the indicatorView ID must
     * be that class or bind fails with ClassCastException.
     */
    @NonNull
    public final IndicatorViewV2 indicatorView;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RecyclerView recyclerViewHomeGwdw;

    @NonNull
    public final RecyclerView recyclerViewHomeGwmb;

    @NonNull
    public final RecyclerView recyclerViewHomeOfficialDocResource;

    @NonNull
    public final RecyclerView recyclerViewHomeOfficialDocTools;

    @NonNull
    public final RecyclerView recyclerViewHotWriting;

    /** The root view itself, exposed as a child field. */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvAirs;

    @NonNull
    public final TextView tvGwxz;

    @NonNull
    public final TextView tvGzhb;

    @NonNull
    public final TextView tvPpt;

    /**
     * Private so that only bind, after its null checks, can create instances. Arguments are
     * positional and many share a type (ten TextViews, five RecyclerViews, two ImageViews, two
     * NestedScrollViews), so the order must match the field assignments; a swap would compile
     * unnoticed.
     */
    private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull TextView textView,
                                @NonNull ImageView imageView, @NonNull TextView textView2,
                                @NonNull TextView textView3, @NonNull TextView textView4,
                                @NonNull TextView textView5, @NonNull TextView textView6,
                                @NonNull IndicatorViewV2 indicatorViewV2, @NonNull ImageView imageView2,
                                @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
                                @NonNull RecyclerView recyclerView3, @NonNull RecyclerView recyclerView4,
                                @NonNull RecyclerView recyclerView5, @NonNull NestedScrollView nestedScrollView,
                                @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10) {
        this.rootView = rootView;
        this.btnSearch = textView;
        this.declarationDialogIv = imageView;
        this.homeDocumentMoreBtn = textView2;
        this.homeResourceMoreBtn = textView3;
        this.homeTemplateMoreBtn = textView4;
        this.homeTitle = textView5;
        this.homeToolsMoreBtn = textView6;
        this.indicatorView = indicatorViewV2;
        this.ivVip = imageView2;
        this.recyclerViewHomeGwdw = recyclerView;
        this.recyclerViewHomeGwmb = recyclerView2;
        this.recyclerViewHomeOfficialDocResource = recyclerView3;
        this.recyclerViewHomeOfficialDocTools = recyclerView4;
        this.recyclerViewHotWriting = recyclerView5;
        this.scrollView = nestedScrollView;
        this.tvAirs = textView7;
        this.tvGwxz = textView8;
        this.tvGzhb = textView9;
        this.tvPpt = textView10;
    }

    /**
     * Runs one findViewById per required ID, each nested inside the previous null check. The first
     * null skips every later lookup and falls through to the single throw. Lookup order follows
     * field declaration order, so the reported view is the first missing one in that order, not
     * every missing one.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // i is reassigned before each lookup and is left unchanged on failure, which is what lets
        // the throw name the right ID.
        int i = R.id.btnSearch;
        TextView textView = view.findViewById(R.id.btnSearch);
        if (textView != null) {
            i = R.id.declaration_dialog_iv;
            ImageView imageView = view.findViewById(R.id.declaration_dialog_iv);
            if (imageView != null) {
                i = R.id.home_document_more_btn;
                TextView textView2 = view.findViewById(R.id.home_document_more_btn);
                if (textView2 != null) {
                    i = R.id.home_resource_more_btn;
                    TextView textView3 = view.findViewById(R.id.home_resource_more_btn);
                    if (textView3 != null) {
                        i = R.id.home_template_more_btn;
                        TextView textView4 = view.findViewById(R.id.home_template_more_btn);
                        if (textView4 != null) {
                            i = R.id.home_title;
                            TextView textView5 = view.findViewById(R.id.home_title);
                            if (textView5 != null) {
                                i = R.id.home_tools_more_btn;
                                TextView textView6 = view.findViewById(R.id.home_tools_more_btn);
                                if (textView6 != null) {
                                    i = R.id.indicatorView;
                                    IndicatorViewV2 indicatorViewV2 = view.findViewById(R.id.indicatorView);
                                    if (indicatorViewV2 != null) {
                                        i = R.id.iv_vip;
                                        ImageView imageView2 = view.findViewById(R.id.iv_vip);
                                        if (imageView2 != null) {
                                            i = R.id.recyclerView_home_gwdw;
                                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView_home_gwdw);
                                            if (recyclerView != null) {
                                                i = R.id.recyclerView_home_gwmb;
                                                RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView_home_gwmb);
                                                if (recyclerView2 != null) {
                                                    i = R.id.recyclerView_home_official_doc_resource;
                                                    RecyclerView recyclerView3 = view.findViewById(R.id.recyclerView_home_official_doc_resource);
                                                    if (recyclerView3 != null) {
                                                        i = R.id.recyclerView_home_official_doc_tools;
                                                        RecyclerView recyclerView4 = view.findViewById(R.id.recyclerView_home_official_doc_tools);
                                                        if (recyclerView4 != null) {
                                                            i = R.id.recyclerView_hot_writing;
                                                            RecyclerView recyclerView5 = view.findViewById(R.id.recyclerView_hot_writing);
                                                            if (recyclerView5 != null) {
                                                                // The root is cast here, in the middle of the chain:
                                                                // it happens only after the five RecyclerView
                                                                // lookups succeed, and a non-NestedScrollView root
                                                                // throws ClassCastException before the four
                                                                // remaining text views are checked. For example,
                                                                // with a LinearLayout root and all views present,
                                                                // the call fails here, not at the throw.
                                                                NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                i = R.id.tv_airs;
                                                                TextView textView7 = view.findViewById(R.id.tv_airs);
                                                                if (textView7 != null) {
                                                                    i = R.id.tv_gwxz;
                                                                    TextView textView8 = view.findViewById(R.id.tv_gwxz);
                                                                    if (textView8 != null) {
                                                                        i = R.id.tv_gzhb;
                                                                        TextView textView9 = view.findViewById(R.id.tv_gzhb);
                                                                        if (textView9 != null) {
                                                                            i = R.id.tv_ppt;
                                                                            TextView textView10 = view.findViewById(R.id.tv_ppt);
                                                                            if (textView10 != null) {
                                                                                // nestedScrollView is passed as both the first and
                                                                                // the sixteenth argument, so rootView and scrollView
                                                                                // hold the same reference.
                                                                                return new FragmentHomeBinding(nestedScrollView, textView, imageView, textView2, textView3, textView4, textView5, textView6, indicatorViewV2, imageView2, recyclerView, recyclerView2, recyclerView3, recyclerView4, recyclerView5, nestedScrollView, textView7, textView8, textView9, textView10);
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
                    }
                }
            }
        }
        // Reached only through a failed null check. For example, if every view through tv_gwxz is
        // found but tv_gzhb is not, i holds R.id.tv_gzhb and the message ends with its full
        // resource name, such as package:id/tv_gzhb.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Delegates with a null parent and no attach, so the root is inflated without parent layout
     * params and without being added anywhere.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same view passed to bind, narrowed to NestedScrollView through the covariant
     * return type.
     */
    @NonNull
    @Override // ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because parent is dereferenced to
     * add the view.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached because an attaching inflate returns the parent, while bind must
        // receive the layout's own NestedScrollView root; parent still supplies layout params.
        View inflate = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
