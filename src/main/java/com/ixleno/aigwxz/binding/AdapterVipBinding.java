/*
 * Inflates the adapter_vip layout and holds its root FrameLayout, one LinearLayout and six
 * TextViews in final fields, so callers can reach each view without repeated lookups. Both inflate
 * overloads end in bind, which looks up every required view by id in a fixed order. It stops at
 * the first view that is absent and throws, naming that view's resource. Instances can only be
 * made through these static factories and never change once built.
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
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class AdapterVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mDiscountTv;

  @NonNull
  public final TextView mOldPriceTv;

  @NonNull
  public final TextView mPriceTv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mUnitTv;

  @NonNull
  public final TextView tvAvg;

  private AdapterVipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView mDiscountTv, @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv,
      @NonNull TextView mTimeTv, @NonNull TextView mUnitTv, @NonNull TextView tvAvg) {
    this.rootView = rootView;
    this.layout = layout;
    this.mDiscountTv = mDiscountTv;
    this.mOldPriceTv = mOldPriceTv;
    this.mPriceTv = mPriceTv;
    this.mTimeTv = mTimeTv;
    this.mUnitTv = mUnitTv;
    this.tvAvg = tvAvg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still take layout params
    // from it without adding the view; attaching is done by hand below, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past this block with id still holding the lookup that failed. For example, if
    // m_price_tv is absent, the three views before it were found, id equals R.id.m_price_tv, and
    // the last two views are never searched.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_discount_tv;
      TextView mDiscountTv = rootView.findViewById(id);
      if (mDiscountTv == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView mOldPriceTv = rootView.findViewById(id);
      if (mOldPriceTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = rootView.findViewById(id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView mUnitTv = rootView.findViewById(id);
      if (mUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = rootView.findViewById(id);
      if (tvAvg == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned a view; the cast requires the layout's
      // root to be a FrameLayout and throws ClassCastException otherwise.
      return new AdapterVipBinding((FrameLayout) rootView, layout, mDiscountTv, mOldPriceTv,
          mPriceTv, mTimeTv, mUnitTv, tvAvg);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text says
    // which view is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
