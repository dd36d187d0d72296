/*
 * Holds typed references to the views of the activity_flow_result_show layout, so callers can
 * reach them without their own lookups. A caller gets an instance from inflate, which builds the
 * layout and passes its root to bind, or calls bind directly on a view tree that already exists.
 * bind looks up seventeen child ids in a fixed order and stops at the first one that is absent. It
 * then throws a NullPointerException naming that id instead of returning a partly filled object.
 * The root must be a ConstraintLayout, because bind casts it before construction.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.StreamEditText;

public final class FlowResultBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is reachable only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exportTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView compareTv;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final TextView originalityTv;

  @NonNull
  public final LinearLayout pptLayout;

  /**
   * Bound from R.id.m_result_tv, so the layout must put that id on a StreamEditText or a subclass
   * of it. Any other view type there fails in bind with a ClassCastException at the assignment.
   */
  @NonNull
  public final StreamEditText resultEdit;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout comparingLayout;

  @NonNull
  public final LinearLayout resultLayout;

  /**
   * Bound from R.id.rl, the one RelativeLayout that bind looks up.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only caller, and only after every lookup has succeeded; that is why no
   * public field is ever null.
   */
  private FlowResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exportTv,
      @NonNull ImageView ivBack, @NonNull ImageView ivGif, @NonNull TextView compareTv,
      @NonNull LinearLayout copyLayout, @NonNull TextView originalityTv,
      @NonNull LinearLayout pptLayout, @NonNull StreamEditText resultEdit,
      @NonNull TextView rightTv, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout comparingLayout, @NonNull LinearLayout resultLayout,
      @NonNull RelativeLayout rlLayout, @NonNull TextView saveTv, @NonNull TextView sizeTv,
      @NonNull TextView descTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.exportTv = exportTv;
    this.ivBack = ivBack;
    this.ivGif = ivGif;
    this.compareTv = compareTv;
    this.copyLayout = copyLayout;
    this.originalityTv = originalityTv;
    this.pptLayout = pptLayout;
    this.resultEdit = resultEdit;
    this.rightTv = rightTv;
    this.scrollView = scrollView;
    this.comparingLayout = comparingLayout;
    this.resultLayout = resultLayout;
    this.rlLayout = rlLayout;
    this.saveTv = saveTv;
    this.sizeTv = sizeTv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  /**
   * Works on any view whose subtree holds all seventeen ids; it can run on an existing tree as
   * well as on one from inflate.
   */
  @NonNull
  public static FlowResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set. For example, if iv_gif is absent, id equals R.id.iv_gif and no
    // later id is looked up.
    missingId: {
      id = R.id.export_tv;
      TextView exportTv = rootView.findViewById(R.id.export_tv);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(R.id.iv_gif);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.m_compare_tv;
      TextView compareTv = rootView.findViewById(R.id.m_compare_tv);
      if (compareTv == null) {
        break missingId;
      }

      id = R.id.m_copy;
      LinearLayout copyLayout = rootView.findViewById(R.id.m_copy);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.m_originality_tv;
      TextView originalityTv = rootView.findViewById(R.id.m_originality_tv);
      if (originalityTv == null) {
        break missingId;
      }

      id = R.id.m_ppt;
      LinearLayout pptLayout = rootView.findViewById(R.id.m_ppt);
      if (pptLayout == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      StreamEditText resultEdit = rootView.findViewById(R.id.m_result_tv);
      if (resultEdit == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView rightTv = rootView.findViewById(R.id.m_right_tv);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView scrollView = rootView.findViewById(R.id.nested_scrollview);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.result_comparing_ll;
      LinearLayout comparingLayout = rootView.findViewById(R.id.result_comparing_ll);
      if (comparingLayout == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLayout = rootView.findViewById(R.id.result_ll);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rlLayout = rootView.findViewById(R.id.rl);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(R.id.save_tv);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(R.id.size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descTv = rootView.findViewById(R.id.tv_desc);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = rootView.findViewById(R.id.tv_title);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FlowResultBinding((ConstraintLayout) rootView, exportTv, ivBack, ivGif, compareTv, copyLayout, originalityTv, pptLayout, resultEdit, rightTv, scrollView, comparingLayout, resultLayout, rlLayout, saveTv, sizeTv, descTv, titleTv);
    }
    // getResourceName returns the id in package:type/entry form, so the message says which view is
    // missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static FlowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, not the parent.
    // Passing the parent still lets its LayoutParams be created, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_flow_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Returns the same ConstraintLayout that bind received.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
