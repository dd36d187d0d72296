/*
 * Binds the fragment_creater layout, whose root is a CoordinatorLayout, to typed fields. The
 * inflate overloads create the tree and delegate to bind. bind looks up six child views by id in
 * order, takes the coordinator from the root itself, and throws on the first id it cannot find.
 * The binding cannot be changed after construction.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixleno.aigwxz.R;

public final class FragmentCreaterBinding implements ViewBinding {
  /**
   * Same object as coordinator; both come from the cast root view.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Not looked up by id, so it can never be reported as missing; it is the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SlidingTabLayout slideTabLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ViewPager viewPager;

  private FragmentCreaterBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout contentLayout,
      @NonNull Toolbar toolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull SlidingTabLayout slideTabLayout, @NonNull EditText searchEdit,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.slideTabLayout = slideTabLayout;
    this.searchEdit = searchEdit;
    this.viewPager = viewPager;
  }

  /**
   * Lookup order decides which view is reported. If bg_iv and content_ll are found but
   * home_tool_bar is not, the message names home_tool_bar, even when later views are also missing.
   */
  @NonNull
  public static FragmentCreaterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.home_tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is used as the coordinator directly, so id keeps the toolbar's value here. A root
      // of another class throws ClassCastException at this cast, before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.m_slide_tab;
      SlidingTabLayout slideTabLayout = rootView.findViewById(id);
      if (slideTabLayout == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the one above has succeeded.
      return new FragmentCreaterBinding((CoordinatorLayout) rootView, backgroundImage,
          contentLayout, toolbar, coordinator, slideTabLayout, searchEdit, viewPager);
    }
    // Runs only after a break and reports the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCreaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own, with parent used only to build
    // its layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_creater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }
}
