/*
 * Binds the layout_table layout: a LinearLayout root holding name and size text views, a star
 * image, a ChineseNumberEditText, a GridViewForScrollView, a plain spacer view and a
 * ConstraintLayout. bind looks up the seven children in a fixed order, nesting each null check,
 * and throws for the first one that is absent, so every field of a built instance is non-null. The
 * inflate overloads inflate the layout and delegate to bind.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.baseutils.widget.GridViewForScrollView;

public final class LayoutTableBinding implements ViewBinding {
    @NonNull
    public final ChineseNumberEditText inputEditText;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sizeTextView;

    /**
     * Typed as a plain View because bind does not cast it and needs no subclass behaviour from it.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final ImageView starImage;

    @NonNull
    public final ConstraintLayout tabCustomLayout;

    @NonNull
    public final GridViewForScrollView tableGridView;

    private LayoutTableBinding(@NonNull LinearLayout rootView2, @NonNull TextView nameTextView2, @NonNull TextView sizeTextView2, @NonNull ImageView starImage2, @NonNull ChineseNumberEditText inputEditText2, @NonNull GridViewForScrollView gridViewForScrollView, @NonNull View spaceView2, @NonNull ConstraintLayout tabCustomLayout2) {
        this.rootView = rootView2;
        this.nameTextView = nameTextView2;
        this.sizeTextView = sizeTextView2;
        this.starImage = starImage2;
        this.inputEditText = inputEditText2;
        this.tableGridView = gridViewForScrollView;
        this.spaceView = spaceView2;
        this.tabCustomLayout = tabCustomLayout2;
    }

    @NonNull
    public static LayoutTableBinding bind(@NonNull View view) {
        // i follows the lookup order m_name_tv, m_size_tv, m_star_iv, m_tab_input_et, m_table_gv,
        // space, tab_custom_cl. If, say, the first four are found and m_table_gv is not, i is left
        // at R.id.m_table_gv and the exception names it.
        int i = R.id.m_name_tv;
        TextView textView = (TextView) view.findViewById(R.id.m_name_tv);
        if (textView != null) {
            i = R.id.m_size_tv;
            TextView textView2 = (TextView) view.findViewById(R.id.m_size_tv);
            if (textView2 != null) {
                i = R.id.m_star_iv;
                ImageView imageView = (ImageView) view.findViewById(R.id.m_star_iv);
                if (imageView != null) {
                    i = R.id.m_tab_input_et;
                    ChineseNumberEditText chineseNumberEditText = (ChineseNumberEditText) view.findViewById(R.id.m_tab_input_et);
                    if (chineseNumberEditText != null) {
                        i = R.id.m_table_gv;
                        GridViewForScrollView gridViewForScrollView = (GridViewForScrollView) view.findViewById(R.id.m_table_gv);
                        if (gridViewForScrollView != null) {
                            i = R.id.space;
                            // There is no cast here, so a view of any type with this ID is
                            // accepted.
                            View findViewById = view.findViewById(R.id.space);
                            if (findViewById != null) {
                                i = R.id.tab_custom_cl;
                                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.tab_custom_cl);
                                if (constraintLayout != null) {
                                    // The argument order must match the private constructor: root,
                                    // name, size, star, input, grid, spacer, then the
                                    // ConstraintLayout. The root cast requires a LinearLayout.
                                    return new LayoutTableBinding((LinearLayout) view, textView, textView2, imageView, chineseNumberEditText, gridViewForScrollView, findViewById, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The message joins a fixed prefix with the
        // resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutTableBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTableBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the inflater returns the new LinearLayout root, which bind
        // casts; passing true would return viewGroup instead. Attaching is done by hand only when
        // z is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_table, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
