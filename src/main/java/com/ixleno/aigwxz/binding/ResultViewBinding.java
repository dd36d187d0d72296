/*
 * Binds activity_format_conversion_result: a title bar, a file name text and an export text view
 * under a LinearLayout. bind finds title_bar and wraps it in its own TitleBarBinding2, which makes
 * its back image, title and toolbar reachable through titleBar. It then finds the two texts. A
 * missing view at either level ends in a NullPointerException naming that view's id.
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

/**
 * Binding for activity_format_conversion_result; the title bar is title_bar2 included as title_bar.
 */
public final class ResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView exportButton;

  private ResultViewBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 titleBar, @NonNull TextView fileNameText, @NonNull TextView exportButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.fileNameText = fileNameText;
    this.exportButton = exportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_format_conversion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Fetched as a plain View because the typing is left to TitleBarBinding2.bind, which casts
      // this view to LinearLayout.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind throws on its own if iv_back, tv_title or toolbar is missing. That message
      // then names the inner id rather than title_bar, and it is raised before file_name_tv is
      // checked.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.file_name_tv;
      TextView fileNameText = (TextView) rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportButton = (TextView) rootView.findViewById(id);
      if (exportButton == null) {
        break missingId;
      }

      return new ResultViewBinding((LinearLayout) rootView, binding_titleBar, fileNameText, exportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
