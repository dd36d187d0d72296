/*
 * Holds typed references to the seventeen views of the activity_document_writing layout, including
 * three separate RecyclerViews and an input field. The inflate overloads create the view tree,
 * optionally add it to a parent, and always finish in bind. bind checks every required id in a
 * fixed order and either builds the binding through the private constructor or throws for the
 * first id it cannot find. Callers reach the views through the public final fields and the root
 * through getRoot; the fields never change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

public final class DocumentWritingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView collectRecyclerView;

  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView collectImage;

  /**
   * Filled from the ll_collect id, while llCollect below is filled from m_collect_ll, so each
   * field name does not follow its own id; check the id in bind before changing either field.
   */
  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final LinearLayout modelLayout;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView modList;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView pasteText;

  @NonNull
  public final TextView startCreateText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that only bind can create an instance, after confirming every view exists; the
   * argument order must match the call at the end of bind.
   */
  private DocumentWritingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView collectRecyclerView, @NonNull ChineseNumberEditText inputEdit,
      @NonNull ImageView backImage, @NonNull ImageView collectImage,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout llCollect,
      @NonNull ImageView modelImage, @NonNull LinearLayout modelLayout, @NonNull TextView modelText,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView modList, @NonNull TextView clearText, @NonNull TextView pasteText,
      @NonNull TextView startCreateText, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.collectRecyclerView = collectRecyclerView;
    this.inputEdit = inputEdit;
    this.backImage = backImage;
    this.collectImage = collectImage;
    this.collectLayout = collectLayout;
    this.llCollect = llCollect;
    this.modelImage = modelImage;
    this.modelLayout = modelLayout;
    this.modelText = modelText;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.modList = modList;
    this.clearText = clearText;
    this.pasteText = pasteText;
    this.startCreateText = startCreateText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root itself; when a parent is given,
    // it is used only to build matching layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_document_writing, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentWritingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, with id left at the failing id;
    // reaching the return means all seventeen views were found.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; for
      // example, if both collect_recycler_view and tv_title are absent, the error names
      // collect_recycler_view.
      id = R.id.collect_recycler_view;
      RecyclerView collectRecyclerView = rootView.findViewById(id);
      if (collectRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_input;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // a ChineseNumberEditText throws ClassCastException instead of breaking to the missing-id
      // error.
      ChineseNumberEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collectImage = rootView.findViewById(id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.m_collect_ll;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.m_model_iv;
      ImageView modelImage = rootView.findViewById(id);
      if (modelImage == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout modelLayout = rootView.findViewById(id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.m_model_tv;
      TextView modelText = rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvModList;
      RecyclerView modList = rootView.findViewById(id);
      if (modList == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView pasteText = rootView.findViewById(id);
      if (pasteText == null) {
        break missingId;
      }

      id = R.id.tv_start_create;
      TextView startCreateText = rootView.findViewById(id);
      if (startCreateText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise this throws
      // ClassCastException once every lookup has passed.
      return new DocumentWritingBinding((ConstraintLayout) rootView, collectRecyclerView, inputEdit,
          backImage, collectImage, collectLayout, llCollect, modelImage, modelLayout, modelText,
          nestedScroll, recyclerView, modList, clearText, pasteText, startCreateText, tipsText,
          titleText);
    }
    // The message carries the full resource name of the first missing id, not its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
