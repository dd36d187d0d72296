/*
 * Holds typed references to seven views under a LinearLayout root: a ChineseNumberEditText and six
 * TextViews. inflate builds the view tree and hands it to bind, which looks up each view by ID in
 * a fixed order. bind then either returns a fully populated binding or throws. The fields are
 * final and set once in the private constructor, so a binding only comes into being through bind.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

public final class ContentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChineseNumberEditText contentEdit;

  @NonNull
  public final TextView contentSize;

  @NonNull
  public final TextView recreate;

  @NonNull
  public final TextView step4Back;

  @NonNull
  public final TextView step4Save;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tv1;

  /**
   * The parameter order differs from the field order, and bind must pass arguments in this order;
   * since six of them are TextViews, a swap would still compile and silently bind the wrong view.
   */
  private ContentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ChineseNumberEditText contentEdit, @NonNull TextView tv1,
      @NonNull TextView contentSize, @NonNull TextView recreate, @NonNull TextView step4Back,
      @NonNull TextView step4Save, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.tv1 = tv1;
    this.contentSize = contentSize;
    this.recreate = recreate;
    this.step4Back = step4Back;
    this.step4Save = step4Save;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params, and the
    // manual addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up and breaks out on null, so the exception
    // after the block names the first missing view. For example, if tv_1 is absent, id still holds
    // R.id.tv_1, and tv_content_size and the later views are never searched.
    missingId: {
      id = R.id.et_result;
      ChineseNumberEditText contentEdit = (ChineseNumberEditText) rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_content_size;
      TextView contentSize = (TextView) rootView.findViewById(id);
      if (contentSize == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView recreate = (TextView) rootView.findViewById(id);
      if (recreate == null) {
        break missingId;
      }

      id = R.id.tv_step_4_back;
      TextView step4Back = (TextView) rootView.findViewById(id);
      if (step4Back == null) {
        break missingId;
      }

      id = R.id.tv_step_4_save;
      TextView step4Save = (TextView) rootView.findViewById(id);
      if (step4Save == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ContentFragmentBinding((LinearLayout) rootView, contentEdit, tv1, contentSize,
          recreate, step4Back, step4Save, titleView);
    }
    // getResourceName turns the numeric ID back into its resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
