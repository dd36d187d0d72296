/*
 * Binds fragment_ocr: a preview image, a pick-image text and two text views used as buttons, all
 * under a LinearLayout root. inflate creates the layout unattached, adds it to parent on request,
 * and hands the root to bind. bind checks the four ids in declaration order and stops at the first
 * missing one with a NullPointerException naming it. The returned object only holds the views;
 * listeners and content are set by the caller.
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
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Binding for fragment_ocr.
 */
public final class OcrFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvPickImage;

  @NonNull
  public final TextView btnPickImage;

  @NonNull
  public final TextView btnRecognize;

  private OcrFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPreview, @NonNull TextView tvPickImage, @NonNull TextView btnPickImage, @NonNull TextView btnRecognize) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvPickImage = tvPickImage;
    this.btnPickImage = btnPickImage;
    this.btnRecognize = btnRecognize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not parent, is what bind searches and casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // The lookups run in a fixed order, so if both iv_preview and btn_recognize were missing, only
    // iv_preview would be reported.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_pick_image;
      TextView tvPickImage = (TextView) rootView.findViewById(id);
      if (tvPickImage == null) {
        break missingId;
      }

      id = R.id.btn_pick_image;
      TextView btnPickImage = (TextView) rootView.findViewById(id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.btn_recognize;
      TextView btnRecognize = (TextView) rootView.findViewById(id);
      if (btnRecognize == null) {
        break missingId;
      }

      // Reached only when no lookup came back null. Each cast above also requires the id to sit on
      // an ImageView or TextView as declared.
      return new OcrFragmentBinding((LinearLayout) rootView, ivPreview, tvPickImage, btnPickImage, btnRecognize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
