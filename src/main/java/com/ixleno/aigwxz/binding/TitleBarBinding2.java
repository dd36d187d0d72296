/*
 * Binds title_bar2: a back image, a title text and an AndroidX Toolbar under a LinearLayout.
 * inflate creates the layout unattached and hands the root to bind. bind looks up iv_back,
 * tv_title and toolbar in that order, stopping with a NullPointerException that names the first
 * missing id. ResultViewBinding calls bind on its included title bar, so a failure here also stops
 * that screen's binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Binding for the title bar with a toolbar that activity_extract_copy, the format conversion result and the video format screens include.
 */
public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private TitleBarBinding2(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the result as the layout root, so the LinearLayout cast in bind
    // holds even when a parent is given.
    View root = inflater.inflate(R.layout.title_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backView = (ImageView) rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast requires the androidx.appcompat Toolbar. A platform android.widget.Toolbar under
      // this id would fail with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new TitleBarBinding2((LinearLayout) rootView, backView, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
