/*
 * Binds the views of the activity_camera4 layout to typed, final fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves thirteen child IDs in a fixed order and hands them, with the root,
 * to the private constructor. A root missing any of these IDs, or a root that is not a
 * ConstraintLayout, makes bind throw rather than return a partial binding.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class ActivityCamera4Binding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView closeExampleIv;

  @NonNull
  public final GradientView countTv;

  @NonNull
  public final ConstraintLayout exampleCl;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final ImageView ivDemo;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ConstraintLayout llPhotoLayout;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView takePhotoButton;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found under the root.
   */
  private ActivityCamera4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumButton, @NonNull FrameLayout cameraPreviewLayout,
      @NonNull ImageView closeExampleIv, @NonNull GradientView countTv,
      @NonNull ConstraintLayout exampleCl, @NonNull TextView exampleTv,
      @NonNull ImageView ivDemo, @NonNull ImageView lightButton,
      @NonNull ConstraintLayout llPhotoLayout, @NonNull ImageView mBackIv,
      @NonNull TextView okTv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView takePhotoButton) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.closeExampleIv = closeExampleIv;
    this.countTv = countTv;
    this.exampleCl = exampleCl;
    this.exampleTv = exampleTv;
    this.ivDemo = ivDemo;
    this.lightButton = lightButton;
    this.llPhotoLayout = llPhotoLayout;
    this.mBackIv = mBackIv;
    this.okTv = okTv;
    this.recyclerView = recyclerView;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamera4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with a null parent the root gets no parent layout params and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller asks to attach,
    // because an attaching inflate returns the parent instead of the layout root that bind needs.
    // The parent still supplies layout params, and the addView below does the attaching. A true
    // flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamera4Binding bind(@NonNull View rootView) {
    // Breaks out to report the first view missing from the layout.
    int id;
    missingId: {
      // Lookups run in this order, so the exception names the earliest missing view. For example,
      // a layout lacking both ok_tv and recycler_view fails naming ok_tv, since okTv is checked
      // first.
      id = R.id.album_button;
      ImageView albumButton = rootView.findViewById(id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = rootView.findViewById(id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.close_example_iv;
      ImageView closeExampleIv = rootView.findViewById(id);
      if (closeExampleIv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      GradientView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.example_cl;
      ConstraintLayout exampleCl = rootView.findViewById(id);
      if (exampleCl == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.iv_demo;
      ImageView ivDemo = rootView.findViewById(id);
      if (ivDemo == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = rootView.findViewById(id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      ConstraintLayout llPhotoLayout = rootView.findViewById(id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The cast assumes that the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityCamera4Binding((ConstraintLayout) rootView, albumButton,
          cameraPreviewLayout, closeExampleIv, countTv, exampleCl, exampleTv, ivDemo, lightButton,
          llPhotoLayout, mBackIv, okTv, recyclerView, takePhotoButton);
    }
    // Reached only through a break, so id still holds the ID whose lookup just returned null, and
    // its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
