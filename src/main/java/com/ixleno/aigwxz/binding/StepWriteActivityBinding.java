/*
 * Gives typed access to an activity layout with a RelativeLayout root. Inside it are a back
 * ImageView, two TextViews, an inner RelativeLayout and a ViewPager2. The inflate overloads
 * inflate the layout, attach it only on request, and delegate to bind. bind resolves the five
 * children by id and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixleno.aigwxz.R;

/**
 * View Binding 类，用于绑定 {@code R.layout.activity_step_write}
 */
public final class StepWriteActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  @androidx.annotation.NonNull
  public final TextView mRightTv;

  @androidx.annotation.NonNull
  public final TextView mTitleTv;

  /**
   * rl is found by id through findViewById, which also checks the view it is called on. If the
   * root itself carried that id, rl and the root field would be the same view.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rl;

  @androidx.annotation.NonNull
  public final ViewPager2 viewpager;

  private StepWriteActivityBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull TextView mRightTv,
      @androidx.annotation.NonNull TextView mTitleTv, @androidx.annotation.NonNull RelativeLayout rl,
      @androidx.annotation.NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mRightTv = mRightTv;
    this.mTitleTv = mTitleTv;
    this.rl = rl;
    this.viewpager = viewpager;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static StepWriteActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so a parent only shapes layout parameters.
   * Attachment happens through addView when attachToParent is true, and that needs a non-null
   * parent.
   */
  @androidx.annotation.NonNull
  public static StepWriteActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StepWriteActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The views are checked in the order iv_back, m_right_tv, m_title_tv, rl, viewpager. The first
    // null breaks out of the block, and id still holds that view's id for the error message. For
    // example, if only the ViewPager2 is missing, all four earlier lookups succeed and the message
    // names viewpager.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = (TextView) rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = (TextView) rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new StepWriteActivityBinding((RelativeLayout) rootView, ivBack, mRightTv, mTitleTv,
          rl, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
