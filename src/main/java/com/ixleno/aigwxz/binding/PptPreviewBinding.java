/*
 * Binds the activity_ppt_preview layout to a typed object exposing its twenty required child views
 * as final fields. The inflate overloads inflate the layout and hand the root to bind. bind
 * searches for each ID in turn, and only if every one is found does it construct the binding. The
 * first ID that is not found stops the search and produces an exception that names it.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * filled with a view that was found.
 */
public final class PptPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout bottomLl2;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView editorTv;

  @NonNull
  public final TextView exportTv;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final GifImageView loadingGiv;

  @NonNull
  public final GifImageView loadingGiv2;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView switchTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already checked, so no parameter here is null.
   */
  private PptPreviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull LinearLayout bottomLl2, @NonNull TextView collectTv,
      @NonNull TextView downloadTv, @NonNull TextView editorTv, @NonNull TextView exportTv,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull ImageView ivStep,
      @NonNull LinearLayout llAll, @NonNull GifImageView loadingGiv,
      @NonNull GifImageView loadingGiv2, @NonNull LinearLayout loadingLl,
      @NonNull TextView loadingTv, @NonNull TextView mRightTv, @NonNull LinearLayout resultLl,
      @NonNull RelativeLayout rl, @NonNull TextView submitTv, @NonNull TextView switchTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.bottomLl2 = bottomLl2;
    this.collectTv = collectTv;
    this.downloadTv = downloadTv;
    this.editorTv = editorTv;
    this.exportTv = exportTv;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivStep = ivStep;
    this.llAll = llAll;
    this.loadingGiv = loadingGiv;
    this.loadingGiv2 = loadingGiv2;
    this.loadingLl = loadingLl;
    this.loadingTv = loadingTv;
    this.mRightTv = mRightTv;
    this.resultLl = resultLl;
    this.rl = rl;
    this.submitTv = submitTv;
    this.switchTv = switchTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the XML root's layout_ attributes take effect only once the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attachment here. When attachToParent is true,
    // parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, and id is left at the ID being
    // tried.
    missingId: {
      // The order of these lookups decides which view is reported when several are absent. For
      // example, if bottom_ll and bottom_ll2 exist but collect_tv does not, the third check breaks
      // out and the message names collect_tv.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.bottom_ll2;
      LinearLayout bottomLl2 = rootView.findViewById(id);
      if (bottomLl2 == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = rootView.findViewById(id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.download_tv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editorTv = rootView.findViewById(id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportTv = rootView.findViewById(id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // findViewById casts to the declared type on assignment, so a view under fl_container that
      // is not a FrameLayout throws ClassCastException before the null check.
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = rootView.findViewById(id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.loading_giv;
      // GifImageView comes from the pl.droidsonroids.gif library. As with the other typed lookups,
      // a view of another class under this ID fails on the cast.
      GifImageView loadingGiv = rootView.findViewById(id);
      if (loadingGiv == null) {
        break missingId;
      }

      id = R.id.loading_giv2;
      GifImageView loadingGiv2 = rootView.findViewById(id);
      if (loadingGiv2 == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = rootView.findViewById(id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = rootView.findViewById(id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchTv = rootView.findViewById(id);
      if (switchTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. The argument list must follow the
      // constructor's parameter order exactly, since many adjacent parameters share a type and a
      // swap would still compile.
      return new PptPreviewBinding((RelativeLayout) rootView, bottomLl, bottomLl2, collectTv,
          downloadTv, editorTv, exportTv, flContainer, ivBack, ivStep, llAll, loadingGiv,
          loadingGiv2, loadingLl, loadingTv, mRightTv, resultLl, rl, submitTv, switchTv, tvTitle);
    }
    // The numeric ID is converted to its package:type/entry name so the message points at the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
