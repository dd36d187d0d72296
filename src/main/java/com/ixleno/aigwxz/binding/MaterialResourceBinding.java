/*
 * Collects nineteen views of the fragment_material_resource layout into one object with final
 * fields under a FrameLayout root: seven RecyclerViews, a NestedScrollView, four title
 * LinearLayouts and seven title TextViews. The inflate overloads create the layout and defer to
 * bind. bind performs every lookup before the constructor runs, so a half-filled binding is never
 * returned. A layout edit that drops or renames any of these IDs surfaces at bind time as a
 * NullPointerException naming that ID, not later when a field is first used.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class MaterialResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The seven RecyclerView fields are filled from recyclerView_1 through recyclerView_7 in number
   * order; the digit in each field name matches the digit in its ID.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final RecyclerView recyclerView5;

  @NonNull
  public final RecyclerView recyclerView6;

  @NonNull
  public final RecyclerView recyclerView7;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only four title layouts exist against seven title texts, so code that indexes titles by number
   * must not assume a layout for numbers five to seven.
   */
  @NonNull
  public final LinearLayout title1Layout;

  @NonNull
  public final LinearLayout title2Layout;

  @NonNull
  public final LinearLayout title3Layout;

  @NonNull
  public final LinearLayout title4Layout;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final TextView title3Text;

  @NonNull
  public final TextView title4Text;

  @NonNull
  public final TextView title5Text;

  @NonNull
  public final TextView title6Text;

  @NonNull
  public final TextView title7Text;

  /**
   * Many parameters share a type, so the compiler cannot catch swapped positions. The order here
   * must match the argument order in bind's constructor call; for example, recyclerView3 sits
   * third among the RecyclerViews.
   */
  private MaterialResourceBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull RecyclerView recyclerView4,
      @NonNull RecyclerView recyclerView5, @NonNull RecyclerView recyclerView6,
      @NonNull RecyclerView recyclerView7, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout title1Layout, @NonNull LinearLayout title2Layout,
      @NonNull LinearLayout title3Layout, @NonNull LinearLayout title4Layout,
      @NonNull TextView title1Text, @NonNull TextView title2Text, @NonNull TextView title3Text,
      @NonNull TextView title4Text, @NonNull TextView title5Text, @NonNull TextView title6Text,
      @NonNull TextView title7Text) {
    this.root = root;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.recyclerView4 = recyclerView4;
    this.recyclerView5 = recyclerView5;
    this.recyclerView6 = recyclerView6;
    this.recyclerView7 = recyclerView7;
    this.scrollView = scrollView;
    this.title1Layout = title1Layout;
    this.title2Layout = title2Layout;
    this.title3Layout = title3Layout;
    this.title4Layout = title4Layout;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.title3Text = title3Text;
    this.title4Text = title4Text;
    this.title5Text = title5Text;
    this.title6Text = title6Text;
    this.title7Text = title7Text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaterialResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach give a detached view without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the FrameLayout root itself. Had parent been attached
    // here, inflate would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_material_resource, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialResourceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run through the RecyclerViews first, then the scroll view, the title layouts and
      // the title texts; that order decides which ID an error names.
      id = R.id.recyclerView_1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView_2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView_3;
      RecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView recyclerView4 = rootView.findViewById(id);
      if (recyclerView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView_5;
      RecyclerView recyclerView5 = rootView.findViewById(id);
      if (recyclerView5 == null) {
        break missingId;
      }

      id = R.id.recyclerView_6;
      RecyclerView recyclerView6 = rootView.findViewById(id);
      if (recyclerView6 == null) {
        break missingId;
      }

      id = R.id.recyclerView_7;
      RecyclerView recyclerView7 = rootView.findViewById(id);
      if (recyclerView7 == null) {
        break missingId;
      }

      // Only one absent ID is reported per call, so restoring scrollView in the layout may expose
      // another absent ID further down, such as title_1, on the next run.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_1;
      LinearLayout title1Layout = rootView.findViewById(id);
      if (title1Layout == null) {
        break missingId;
      }

      id = R.id.title_2;
      LinearLayout title2Layout = rootView.findViewById(id);
      if (title2Layout == null) {
        break missingId;
      }

      id = R.id.title_3;
      LinearLayout title3Layout = rootView.findViewById(id);
      if (title3Layout == null) {
        break missingId;
      }

      id = R.id.title_4;
      LinearLayout title4Layout = rootView.findViewById(id);
      if (title4Layout == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView title1Text = rootView.findViewById(id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView title2Text = rootView.findViewById(id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView title3Text = rootView.findViewById(id);
      if (title3Text == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      TextView title4Text = rootView.findViewById(id);
      if (title4Text == null) {
        break missingId;
      }

      id = R.id.tv_title_5;
      TextView title5Text = rootView.findViewById(id);
      if (title5Text == null) {
        break missingId;
      }

      id = R.id.tv_title_6;
      TextView title6Text = rootView.findViewById(id);
      if (title6Text == null) {
        break missingId;
      }

      id = R.id.tv_title_7;
      TextView title7Text = rootView.findViewById(id);
      if (title7Text == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a FrameLayout.
      return new MaterialResourceBinding((FrameLayout) rootView, recyclerView1, recyclerView2,
          recyclerView3, recyclerView4, recyclerView5, recyclerView6, recyclerView7, scrollView,
          title1Layout, title2Layout, title3Layout, title4Layout, title1Text, title2Text,
          title3Text, title4Text, title5Text, title6Text, title7Text);
    }
    // For example, with recyclerView_5 and tv_title_2 both missing, the break at recyclerView_5
    // comes first and that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
