/*
 * Gives typed access to the views of the fragment_home_v2 layout, whose root must be a
 * NestedScrollView. Callers either use inflate, which inflates the layout and passes the new root
 * to bind, or call bind directly on a view that already holds the layout. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. Only when every lookup succeeds does it call the private constructor,
 * so each public field of an instance is non-null. The instance keeps these view references, and
 * getRoot exposes the root.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.IndicatorViewV2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeV2Binding implements ViewBinding {
    /**
     * Root of the inflated layout and the value returned by getRoot; bind passes the same object
     * to contentScroll.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * First view bind checks, so if it is missing the error names btnSearch even when later views
     * are also missing.
     */
    @NonNull
    public final LinearLayout btnSearch;

    /**
     * The four fwCard fields are looked up right after btnSearch, in order fw_card_1 to fw_card_4;
     * the first absent one is the one reported.
     */
    @NonNull
    public final LinearLayout fwCard1;

    @NonNull
    public final LinearLayout fwCard2;

    @NonNull
    public final LinearLayout fwCard3;

    @NonNull
    public final LinearLayout fwCard4;

    @NonNull
    public final TextView homeDocumentMoreBtn;

    @NonNull
    public final TextView homeFeatMoreBtn;

    /**
     * Held as a FrameLayout, so the view with ID home_hero_card must be that class or a subclass
     * for the cast in bind to succeed.
     */
    @NonNull
    public final FrameLayout homeHeroCard;

    @NonNull
    public final ImageView homeResourceMoreBtn;

    @NonNull
    public final ImageView homeTemplateMoreBtn;

    /**
     * Typed as an ImageView; bind casts the view with ID home_title to that type.
     */
    @NonNull
    public final ImageView homeTitle;

    @NonNull
    public final TextView homeToolsMoreBtn;

    /**
     * Typed as IndicatorViewV2 from the shared widget package, so the layout's indicatorView view
     * must be that class or a subclass or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final IndicatorViewV2 indicatorView;

    /**
     * bind only finds and holds this MagicIndicator; navigators, adapters and listeners must be
     * set by the code that uses the binding.
     */
    @NonNull
    public final MagicIndicator mSlideTab;

    /**
     * The five RecyclerView fields are plain view references; no adapter or layout manager is
     * attached here, so the caller must supply them before anything is shown.
     */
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

    /**
     * Not found by ID: bind fills it with the root view itself, so it is the same object as
     * rootView and can never be the view reported missing.
     */
    @NonNull
    public final NestedScrollView contentScroll;

    /**
     * The tool cards are looked up after contentScroll is taken from the root, in order
     * tool_card_1 to tool_card_4.
     */
    @NonNull
    public final LinearLayout toolCard1;

    @NonNull
    public final LinearLayout toolCard2;

    @NonNull
    public final LinearLayout toolCard3;

    @NonNull
    public final LinearLayout toolCard4;

    /**
     * Although named like text views, the four tv fields are LinearLayouts; they are the last
     * views bind looks up, ending with tv_ppt.
     */
    @NonNull
    public final LinearLayout tvAirs;

    @NonNull
    public final LinearLayout tvGwxz;

    @NonNull
    public final LinearLayout tvGzhb;

    @NonNull
    public final LinearLayout tvPpt;

    /**
     * Private so instances come only from bind, which has already checked every looked-up argument
     * against null.
     */
    private FragmentHomeV2Binding(@NonNull NestedScrollView rootView, @NonNull LinearLayout btnSearch, @NonNull LinearLayout fwCard1, @NonNull LinearLayout fwCard2, @NonNull LinearLayout fwCard3, @NonNull LinearLayout fwCard4, @NonNull TextView homeDocumentMoreBtn, @NonNull TextView homeFeatMoreBtn, @NonNull FrameLayout homeHeroCard, @NonNull ImageView homeResourceMoreBtn, @NonNull ImageView homeTemplateMoreBtn, @NonNull ImageView homeTitle, @NonNull TextView homeToolsMoreBtn, @NonNull IndicatorViewV2 indicatorView, @NonNull MagicIndicator mSlideTab, @NonNull RecyclerView recyclerViewHomeGwdw, @NonNull RecyclerView recyclerViewHomeGwmb, @NonNull RecyclerView recyclerViewHomeOfficialDocResource, @NonNull RecyclerView recyclerViewHomeOfficialDocTools, @NonNull RecyclerView recyclerViewHotWriting, @NonNull NestedScrollView contentScroll, @NonNull LinearLayout toolCard1, @NonNull LinearLayout toolCard2, @NonNull LinearLayout toolCard3, @NonNull LinearLayout toolCard4, @NonNull LinearLayout tvAirs, @NonNull LinearLayout tvGwxz, @NonNull LinearLayout tvGzhb, @NonNull LinearLayout tvPpt) {
        // Assignments follow parameter order, and bind must pass arguments in that same order;
        // many parameters share a type, so a swapped pair would still compile and silently bind
        // the wrong views.
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.fwCard1 = fwCard1;
        this.fwCard2 = fwCard2;
        this.fwCard3 = fwCard3;
        this.fwCard4 = fwCard4;
        this.homeDocumentMoreBtn = homeDocumentMoreBtn;
        this.homeFeatMoreBtn = homeFeatMoreBtn;
        this.homeHeroCard = homeHeroCard;
        this.homeResourceMoreBtn = homeResourceMoreBtn;
        this.homeTemplateMoreBtn = homeTemplateMoreBtn;
        this.homeTitle = homeTitle;
        this.homeToolsMoreBtn = homeToolsMoreBtn;
        this.indicatorView = indicatorView;
        this.mSlideTab = mSlideTab;
        this.recyclerViewHomeGwdw = recyclerViewHomeGwdw;
        this.recyclerViewHomeGwmb = recyclerViewHomeGwmb;
        this.recyclerViewHomeOfficialDocResource = recyclerViewHomeOfficialDocResource;
        this.recyclerViewHomeOfficialDocTools = recyclerViewHomeOfficialDocTools;
        this.recyclerViewHotWriting = recyclerViewHotWriting;
        // Receives the root cast by bind, so this field and rootView refer to one object.
        this.contentScroll = contentScroll;
        this.toolCard1 = toolCard1;
        this.toolCard2 = toolCard2;
        this.toolCard3 = toolCard3;
        this.toolCard4 = toolCard4;
        this.tvAirs = tvAirs;
        this.tvGwxz = tvGwxz;
        this.tvGzhb = tvGzhb;
        this.tvPpt = tvPpt;
    }

    /**
     * Implements ViewBinding with the narrower NestedScrollView return type, so callers get the
     * scroll view without a cast.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * is called on null and throws NullPointerException.
     */
    @NonNull
    public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from the parent while leaving attachment to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view that is the root of this layout, such as one returned earlier by inflate;
     * besides the child lookups, the root itself must be a NestedScrollView, or the casts for
     * contentScroll and the constructor argument throw ClassCastException.
     */
    @NonNull
    public static FragmentHomeV2Binding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so when a null check fails and control
        // falls out of the nested ifs, it names the first missing view. For example, if btnSearch
        // and fw_card_1 are found but fw_card_2 is absent, id stays R.id.fw_card_2 and the message
        // names that resource.
        int id = R.id.btnSearch;
        // findViewById searches rootView and its descendants and returns the first match; the cast
        // throws ClassCastException if that view is not a LinearLayout, a separate failure from
        // the null check.
        LinearLayout btnSearch = (LinearLayout) rootView.findViewById(id);
        if (btnSearch != null) {
            id = R.id.fw_card_1;
            LinearLayout fwCard1 = (LinearLayout) rootView.findViewById(id);
            if (fwCard1 != null) {
                id = R.id.fw_card_2;
                LinearLayout fwCard2 = (LinearLayout) rootView.findViewById(id);
                if (fwCard2 != null) {
                    id = R.id.fw_card_3;
                    LinearLayout fwCard3 = (LinearLayout) rootView.findViewById(id);
                    if (fwCard3 != null) {
                        id = R.id.fw_card_4;
                        LinearLayout fwCard4 = (LinearLayout) rootView.findViewById(id);
                        if (fwCard4 != null) {
                            id = R.id.home_document_more_btn;
                            TextView homeDocumentMoreBtn = (TextView) rootView.findViewById(id);
                            if (homeDocumentMoreBtn != null) {
                                id = R.id.home_feat_more_btn;
                                TextView homeFeatMoreBtn = (TextView) rootView.findViewById(id);
                                if (homeFeatMoreBtn != null) {
                                    id = R.id.home_hero_card;
                                    FrameLayout homeHeroCard = (FrameLayout) rootView.findViewById(id);
                                    if (homeHeroCard != null) {
                                        id = R.id.home_resource_more_btn;
                                        ImageView homeResourceMoreBtn = (ImageView) rootView.findViewById(id);
                                        if (homeResourceMoreBtn != null) {
                                            id = R.id.home_template_more_btn;
                                            ImageView homeTemplateMoreBtn = (ImageView) rootView.findViewById(id);
                                            if (homeTemplateMoreBtn != null) {
                                                id = R.id.home_title;
                                                ImageView homeTitle = (ImageView) rootView.findViewById(id);
                                                if (homeTitle != null) {
                                                    id = R.id.home_tools_more_btn;
                                                    TextView homeToolsMoreBtn = (TextView) rootView.findViewById(id);
                                                    if (homeToolsMoreBtn != null) {
                                                        id = R.id.indicatorView;
                                                        IndicatorViewV2 indicatorView = (IndicatorViewV2) rootView.findViewById(id);
                                                        if (indicatorView != null) {
                                                            id = R.id.m_slide_tab;
                                                            MagicIndicator mSlideTab = (MagicIndicator) rootView.findViewById(id);
                                                            if (mSlideTab != null) {
                                                                id = R.id.recyclerView_home_gwdw;
                                                                RecyclerView recyclerViewHomeGwdw = (RecyclerView) rootView.findViewById(id);
                                                                if (recyclerViewHomeGwdw != null) {
                                                                    id = R.id.recyclerView_home_gwmb;
                                                                    RecyclerView recyclerViewHomeGwmb = (RecyclerView) rootView.findViewById(id);
                                                                    if (recyclerViewHomeGwmb != null) {
                                                                        id = R.id.recyclerView_home_official_doc_resource;
                                                                        RecyclerView recyclerViewHomeOfficialDocResource = (RecyclerView) rootView.findViewById(id);
                                                                        if (recyclerViewHomeOfficialDocResource != null) {
                                                                            id = R.id.recyclerView_home_official_doc_tools;
                                                                            RecyclerView recyclerViewHomeOfficialDocTools = (RecyclerView) rootView.findViewById(id);
                                                                            if (recyclerViewHomeOfficialDocTools != null) {
                                                                                id = R.id.recyclerView_hot_writing;
                                                                                RecyclerView recyclerViewHotWriting = (RecyclerView) rootView.findViewById(id);
                                                                                if (recyclerViewHotWriting != null) {
                                                                                    // Taken from the root by a cast rather than a
                                                                                    // lookup, so id is not changed here; if the root is
                                                                                    // not a NestedScrollView this throws
                                                                                    // ClassCastException before the tool card lookups
                                                                                    // run.
                                                                                    NestedScrollView contentScroll = (NestedScrollView) rootView;
                                                                                    id = R.id.tool_card_1;
                                                                                    LinearLayout toolCard1 = (LinearLayout) rootView.findViewById(id);
                                                                                    if (toolCard1 != null) {
                                                                                        id = R.id.tool_card_2;
                                                                                        LinearLayout toolCard2 = (LinearLayout) rootView.findViewById(id);
                                                                                        if (toolCard2 != null) {
                                                                                            id = R.id.tool_card_3;
                                                                                            LinearLayout toolCard3 = (LinearLayout) rootView.findViewById(id);
                                                                                            if (toolCard3 != null) {
                                                                                                id = R.id.tool_card_4;
                                                                                                LinearLayout toolCard4 = (LinearLayout) rootView.findViewById(id);
                                                                                                if (toolCard4 != null) {
                                                                                                    id = R.id.tv_airs;
                                                                                                    LinearLayout tvAirs = (LinearLayout) rootView.findViewById(id);
                                                                                                    if (tvAirs != null) {
                                                                                                        id = R.id.tv_gwxz;
                                                                                                        LinearLayout tvGwxz = (LinearLayout) rootView.findViewById(id);
                                                                                                        if (tvGwxz != null) {
                                                                                                            id = R.id.tv_gzhb;
                                                                                                            LinearLayout tvGzhb = (LinearLayout) rootView.findViewById(id);
                                                                                                            if (tvGzhb != null) {
                                                                                                                id = R.id.tv_ppt;
                                                                                                                LinearLayout tvPpt = (LinearLayout) rootView.findViewById(id);
                                                                                                                if (tvPpt != null) {
                                                                                                                    // Reached only when all 27 ID lookups returned
                                                                                                                    // non-null; the root is passed twice, once as
                                                                                                                    // rootView and once as contentScroll.
                                                                                                                    return new FragmentHomeV2Binding((NestedScrollView) rootView, btnSearch, fwCard1, fwCard2, fwCard3, fwCard4, homeDocumentMoreBtn, homeFeatMoreBtn, homeHeroCard, homeResourceMoreBtn, homeTemplateMoreBtn, homeTitle, homeToolsMoreBtn, indicatorView, mSlideTab, recyclerViewHomeGwdw, recyclerViewHomeGwmb, recyclerViewHomeOfficialDocResource, recyclerViewHomeOfficialDocTools, recyclerViewHotWriting, contentScroll, toolCard1, toolCard2, toolCard3, toolCard4, tvAirs, tvGwxz, tvGzhb, tvPpt);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message shows the ID as written in the layout instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown for every missing view, which keeps the non-null promise
        // on the fields: no instance exists with a missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
