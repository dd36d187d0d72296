/*
 * Holds typed view references for the video format screen: a SampleCoverVideo player, a
 * RecyclerView of formats and two action buttons. The included title bar is wrapped as
 * TitleBarBinding2. inflate inflates activity_video_format without attaching it, optionally adds
 * it to the parent, and hands the root to bind. bind resolves each id in order and throws an
 * exception naming the first one it cannot find.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.SampleCoverVideo;

/**
 * Binding for activity_video_format; the title bar is title_bar2 included as title_bar.
 */
public final class ActivityVideoFormatBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so binding any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  @NonNull
  public final RecyclerView rvFormats;

  @NonNull
  public final TextView btnSelectVideo;

  @NonNull
  public final TextView btnConvert;

  private ActivityVideoFormatBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 titleBar, @NonNull SampleCoverVideo videoPlayer, @NonNull RecyclerView rvFormats, @NonNull TextView btnSelectVideo, @NonNull TextView btnConvert) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.videoPlayer = videoPlayer;
    this.rvFormats = rvFormats;
    this.btnSelectVideo = btnSelectVideo;
    this.btnConvert = btnConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView after inflation so that bind receives the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_video_format, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFormatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, and a full pass
    // returns from inside it.
    missingId: {
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Bound before the other lookups, so any failure inside TitleBarBinding2.bind comes first.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.video_player;
      // The cast requires the layout to declare this id as SampleCoverVideo or a subclass of it.
      SampleCoverVideo videoPlayer = (SampleCoverVideo) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.rv_formats;
      RecyclerView rvFormats = (RecyclerView) rootView.findViewById(id);
      if (rvFormats == null) {
        break missingId;
      }

      id = R.id.btn_select_video;
      TextView btnSelectVideo = (TextView) rootView.findViewById(id);
      if (btnSelectVideo == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      TextView btnConvert = (TextView) rootView.findViewById(id);
      if (btnConvert == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view.
      return new ActivityVideoFormatBinding((LinearLayout) rootView, binding_titleBar, videoPlayer, rvFormats, btnSelectVideo, btnConvert);
    }
    // id still holds the failed lookup, which is turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
