/*
 * Holds typed references to the thirteen views of the activity_extract_word layout, so callers
 * never repeat findViewById lookups. The inflate overloads build the view tree from that layout,
 * optionally add it to a parent, then pass the root to bind. bind looks up each view by id in a
 * fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. Every field is final and set once by the private constructor, so a returned
 * binding never holds a null view.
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
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.baseutils.widget.ListViewForScrollView;

public final class ActivityExtractWordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout compareLayout;

  @NonNull
  public final ListViewForScrollView compareList;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView extractText;

  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout photoFetchLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor stores the references without checking them again.
   */
  private ActivityExtractWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout compareLayout, @NonNull ListViewForScrollView compareList,
      @NonNull TextView copyText, @NonNull LinearLayout deleteLayout,
      @NonNull TextView extractText, @NonNull ChineseNumberEditText inputEdit,
      @NonNull TextView rightText, @NonNull TextView sizeText, @NonNull LinearLayout photoFetchLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.compareLayout = compareLayout;
    this.compareList = compareList;
    this.copyText = copyText;
    this.deleteLayout = deleteLayout;
    this.extractText = extractText;
    this.inputEdit = inputEdit;
    this.rightText = rightText;
    this.sizeText = sizeText;
    this.photoFetchLayout = photoFetchLayout;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done below with addView, so bind always
    // receives the layout's own root rather than the parent; passing parent still lets the
    // inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.activity_extract_word, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractWordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the failing id; the return inside the block runs only when all thirteen lookups succeed.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first;
      // for example, if both iv_back and m_compare_ll are absent, id is still iv_back at the
      // break.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.m_compare_ll;
      LinearLayout compareLayout = rootView.findViewById(id);
      if (compareLayout == null) {
        break missingId;
      }

      id = R.id.m_compare_lv;
      ListViewForScrollView compareList = rootView.findViewById(id);
      if (compareList == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.m_extract_tv;
      TextView extractText = rootView.findViewById(id);
      if (extractText == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLayout = rootView.findViewById(id);
      if (photoFetchLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityExtractWordBinding((ConstraintLayout) rootView, ivBack, compareLayout,
          compareList, copyText, deleteLayout, extractText, inputEdit, rightText, sizeText,
          photoFetchLayout, relativeLayout, scrollView, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
