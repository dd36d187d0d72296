/*
 * Holds typed references to the views of the activity_flow_result_show_v2 layout, so callers reach
 * them as fields instead of calling findViewById again and again. A caller can inflate the layout
 * through either inflate overload, both of which end in bind, or can pass an already inflated root
 * straight to bind. bind looks up all twenty-four child views by ID and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. As a result, every field of a returned
 * instance is non-null and fixed for the instance's lifetime.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.StreamEditTextV2;

/** Binding für {@link R.layout#activity_flow_result_show_v2} */
public final class FlowResultShowBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated or bound hierarchy; it is kept private and reached only through getRoot,
   * which the ViewBinding interface requires.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView exportTv;

  @androidx.annotation.NonNull
  public final ImageView ivArrowRight;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  @androidx.annotation.NonNull
  public final ImageView ivGif;

  @androidx.annotation.NonNull
  public final LinearLayout llGroupArrow;

  /**
   * Bound from R.id.m_compare_tv; several fields drop the m_ prefix or reword their ID, so search
   * by ID rather than by field name when editing the layout.
   */
  @androidx.annotation.NonNull
  public final TextView compareTv;

  /**
   * Bound from R.id.m_copy; this LinearLayout is distinct from the copyTv TextView, which is bound
   * from R.id.tvCopy.
   */
  @androidx.annotation.NonNull
  public final LinearLayout copyLayout;

  @androidx.annotation.NonNull
  public final TextView originalityTv;

  /**
   * Bound from R.id.m_ppt.
   */
  @androidx.annotation.NonNull
  public final LinearLayout pptLayout;

  /**
   * Bound from R.id.m_result_deep_tv; despite the tv in the ID, the view is a StreamEditTextV2, so
   * the layout must declare that widget class or the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final StreamEditTextV2 resultDeepText;

  /**
   * Bound from R.id.m_result_tv and, like resultDeepText, typed as StreamEditTextV2.
   */
  @androidx.annotation.NonNull
  public final StreamEditTextV2 resultText;

  @androidx.annotation.NonNull
  public final TextView rightTv;

  /**
   * Bound from R.id.nested_scrollview.
   */
  @androidx.annotation.NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from R.id.result_comparing_ll, while resultLayout below comes from R.id.result_ll.
   */
  @androidx.annotation.NonNull
  public final LinearLayout comparingLayout;

  @androidx.annotation.NonNull
  public final LinearLayout resultLayout;

  /**
   * Bound from R.id.rl.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rlLayout;

  @androidx.annotation.NonNull
  public final TextView saveTv;

  @androidx.annotation.NonNull
  public final TextView sizeTv;

  /**
   * Bound from R.id.tvCopy; see copyLayout for the similarly named LinearLayout.
   */
  @androidx.annotation.NonNull
  public final TextView copyTv;

  @androidx.annotation.NonNull
  public final TextView illegalTextsTv;

  @androidx.annotation.NonNull
  public final TextView rspTipTv;

  @androidx.annotation.NonNull
  public final TextView rspTipTimeTv;

  @androidx.annotation.NonNull
  public final TextView tipTv;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found before any field is set; the parameter order must match the constructor call at the end
   * of bind.
   */
  private FlowResultShowBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView exportTv,
      @androidx.annotation.NonNull ImageView ivArrowRight,
      @androidx.annotation.NonNull ImageView ivBack,
      @androidx.annotation.NonNull ImageView ivGif,
      @androidx.annotation.NonNull LinearLayout llGroupArrow,
      @androidx.annotation.NonNull TextView compareTv, @androidx.annotation.NonNull LinearLayout copyLayout,
      @androidx.annotation.NonNull TextView originalityTv, @androidx.annotation.NonNull LinearLayout pptLayout,
      @androidx.annotation.NonNull StreamEditTextV2 resultDeepText,
      @androidx.annotation.NonNull StreamEditTextV2 resultText, @androidx.annotation.NonNull TextView rightTv,
      @androidx.annotation.NonNull NestedScrollView scrollView,
      @androidx.annotation.NonNull LinearLayout comparingLayout,
      @androidx.annotation.NonNull LinearLayout resultLayout, @androidx.annotation.NonNull RelativeLayout rlLayout,
      @androidx.annotation.NonNull TextView saveTv, @androidx.annotation.NonNull TextView sizeTv,
      @androidx.annotation.NonNull TextView copyTv, @androidx.annotation.NonNull TextView illegalTextsTv,
      @androidx.annotation.NonNull TextView rspTipTv, @androidx.annotation.NonNull TextView rspTipTimeTv,
      @androidx.annotation.NonNull TextView tipTv, @androidx.annotation.NonNull TextView titleTv) {
    this.rootView = rootView;
    this.exportTv = exportTv;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.ivGif = ivGif;
    this.llGroupArrow = llGroupArrow;
    this.compareTv = compareTv;
    this.copyLayout = copyLayout;
    this.originalityTv = originalityTv;
    this.pptLayout = pptLayout;
    this.resultDeepText = resultDeepText;
    this.resultText = resultText;
    this.rightTv = rightTv;
    this.scrollView = scrollView;
    this.comparingLayout = comparingLayout;
    this.resultLayout = resultLayout;
    this.rlLayout = rlLayout;
    this.saveTv = saveTv;
    this.sizeTv = sizeTv;
    this.copyTv = copyTv;
    this.illegalTextsTv = illegalTextsTv;
    this.rspTipTv = rspTipTv;
    this.rspTipTimeTv = rspTipTimeTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FlowResultShowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams until it is added to some container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FlowResultShowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams of the parent's
    // type, but attachToRoot is always false, so inflate returns the layout root itself rather
    // than the parent and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_flow_result_show_v2, parent, false);
    // Attaching is done by hand here, so a true attachToParent requires a non-null parent or
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FlowResultShowBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; the only normal
    // exit from the block is the return, so reaching the lines after it means a lookup failed.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; for example, if iv_gif is absent, the first three lookups succeed, id stays
      // R.id.iv_gif, and the exception names that resource.
      id = R.id.export_tv;
      TextView exportTv = rootView.findViewById(id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.llGroupArrow;
      LinearLayout llGroupArrow = rootView.findViewById(id);
      if (llGroupArrow == null) {
        break missingId;
      }

      id = R.id.m_compare_tv;
      TextView compareTv = rootView.findViewById(id);
      if (compareTv == null) {
        break missingId;
      }

      id = R.id.m_copy;
      LinearLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.m_originality_tv;
      TextView originalityTv = rootView.findViewById(id);
      if (originalityTv == null) {
        break missingId;
      }

      id = R.id.m_ppt;
      LinearLayout pptLayout = rootView.findViewById(id);
      if (pptLayout == null) {
        break missingId;
      }

      id = R.id.m_result_deep_tv;
      StreamEditTextV2 resultDeepText = rootView.findViewById(id);
      if (resultDeepText == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      StreamEditTextV2 resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.result_comparing_ll;
      LinearLayout comparingLayout = rootView.findViewById(id);
      if (comparingLayout == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.tvIllegalTexts;
      TextView illegalTextsTv = rootView.findViewById(id);
      if (illegalTextsTv == null) {
        break missingId;
      }

      id = R.id.tvRspTip;
      TextView rspTipTv = rootView.findViewById(id);
      if (rspTipTv == null) {
        break missingId;
      }

      id = R.id.tvRspTipTime;
      TextView rspTipTimeTv = rootView.findViewById(id);
      if (rspTipTimeTv == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here even after all lookups succeed.
      return new FlowResultShowBinding((ConstraintLayout) rootView, exportTv, ivArrowRight, ivBack,
          ivGif, llGroupArrow, compareTv, copyLayout, originalityTv, pptLayout, resultDeepText,
          resultText, rightTv, scrollView, comparingLayout, resultLayout, rlLayout, saveTv, sizeTv,
          copyTv, illegalTextsTv, rspTipTv, rspTipTimeTv, tipTv, titleTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
