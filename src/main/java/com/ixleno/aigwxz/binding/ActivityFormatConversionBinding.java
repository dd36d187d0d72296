/*
 * Holds typed references to the views of the format conversion layout. inflate builds the layout
 * without attaching it, optionally adds it to the parent, and then bind looks up each view by id
 * once. bind fails fast by throwing a NullPointerException that names the first id it cannot find,
 * so removing or renaming a view in the layout shows up at bind time, not as a later null. The
 * included title bar is wrapped in its own CommonTitleBinding.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Binding for activity_format_conversion; the title bar is common_title included as title_bar.
 */
public final class ActivityFormatConversionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included title bar view so that its children are reached through a nested binding.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final LinearLayout vipHintView;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final LinearLayout fileInfoView;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView standardButton;

  @NonNull
  public final TextView advancedButton;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView descriptionText;

  private ActivityFormatConversionBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBinding titleBar, @NonNull LinearLayout vipHintView, @NonNull TextView vipButton, @NonNull LinearLayout fileInfoView, @NonNull TextView fileNameText, @NonNull TextView standardButton, @NonNull TextView advancedButton, @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.vipHintView = vipHintView;
    this.vipButton = vipButton;
    this.fileInfoView = fileInfoView;
    this.fileNameText = fileNameText;
    this.standardButton = standardButton;
    this.advancedButton = advancedButton;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor sized against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the view by hand afterwards. That way bind
    // gets the layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_format_conversion, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormatConversionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and a full pass
    // returns from inside it.
    missingId: {
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, so any error from CommonTitleBinding.bind
      // surfaces before the remaining ids are checked.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.vip_hint_ll;
      // Each cast assumes the layout declares this id with the matching widget class. A different
      // class fails with ClassCastException instead of the missing-view error.
      LinearLayout vipHintView = (LinearLayout) rootView.findViewById(id);
      if (vipHintView == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipButton = (TextView) rootView.findViewById(id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.file_info_ll;
      LinearLayout fileInfoView = (LinearLayout) rootView.findViewById(id);
      if (fileInfoView == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameText = (TextView) rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.standard_tv;
      TextView standardButton = (TextView) rootView.findViewById(id);
      if (standardButton == null) {
        break missingId;
      }

      id = R.id.advanced_tv;
      TextView advancedButton = (TextView) rootView.findViewById(id);
      if (advancedButton == null) {
        break missingId;
      }

      id = R.id.progress_ll;
      LinearLayout progressLayout = (LinearLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressText = (TextView) rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityFormatConversionBinding((LinearLayout) rootView, binding_titleBar, vipHintView, vipButton, fileInfoView, fileNameText, standardButton, advancedButton, progressLayout, progressBar, progressText, descriptionText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
