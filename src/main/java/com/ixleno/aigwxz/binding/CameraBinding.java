/*
 * Wraps one inflated camera-screen layout and exposes its fourteen required child views as typed
 * final fields, so callers do not have to look them up again. Callers get an instance through
 * inflate, which inflates the layout and hands its root to bind, or they call bind directly on a
 * view tree they already hold. bind looks up each child by id in a fixed order and builds the
 * binding through the private constructor only when all of them are found. A missing child stops
 * the lookups and raises a NullPointerException naming that id, so a returned binding never holds
 * a null view.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class CameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and returned through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView closeExampleIv;

  /**
   * bind casts the view found under count_tv to GradientView when it assigns it, so a view of
   * another class under that id throws ClassCastException there rather than a missing-view error.
   */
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

  @NonNull
  public final LinearLayout titleLl;

  /**
   * Private so that every instance comes through bind, which has already checked each argument
   * against null.
   */
  private CameraBinding(@NonNull ConstraintLayout root, @NonNull ImageView albumButton,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull ImageView closeExampleIv,
      @NonNull GradientView countTv, @NonNull ConstraintLayout exampleCl,
      @NonNull TextView exampleTv, @NonNull ImageView ivDemo, @NonNull ImageView lightButton,
      @NonNull ConstraintLayout llPhotoLayout, @NonNull ImageView mBackIv,
      @NonNull TextView okTv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView takePhotoButton, @NonNull LinearLayout titleLl) {
    this.root = root;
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
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and stays detached
    // until the caller adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only helps the inflater build layout
    // parameters and the add is done below. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so it stays attached even if bind then throws.
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if album_button is found but camera_preview_layout is not, id is left equal to
    // R.id.camera_preview_layout and the twelve lookups after it never run.
    missingId: {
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

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast assumes the root itself is a
      // ConstraintLayout and throws ClassCastException otherwise, after every child has been
      // found.
      return new CameraBinding((ConstraintLayout) rootView, albumButton, cameraPreviewLayout,
          closeExampleIv, countTv, exampleCl, exampleTv, ivDemo, lightButton, llPhotoLayout, mBackIv,
          okTv, recyclerView, takePhotoButton, titleLl);
    }
    // getResourceName returns a name of the form package:type/entry, so the message ends with
    // something like id/camera_preview_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
