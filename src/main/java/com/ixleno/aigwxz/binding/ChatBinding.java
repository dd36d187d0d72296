/*
 * Looks up the fragment_chat views once and keeps them in final fields. inflate creates the view
 * tree and forwards it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * searches the root for each of eleven ids in a fixed order. It builds the instance only when
 * every one is found; otherwise it throws, naming the first id that was missing.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.SlideRecyclerView;

/**
 * Every view field is final and set once in the private constructor, so an instance exists only
 * with all eleven views resolved.
 */
public final class ChatBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatExpLayout;

  @NonNull
  public final RecyclerView chatExpRecyclerView;

  @NonNull
  public final TextView expSubNameTextView;

  @NonNull
  public final TextView expTitleTextView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView sendImageView;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView photoFetchImageView;

  @NonNull
  public final SlideRecyclerView slideRecyclerView;

  @NonNull
  public final RecyclerView sendBottomRecyclerView;

  /**
   * The constructor is private, so bind, after its null checks, is the only way to build an
   * instance.
   */
  private ChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatExpLayout,
      @NonNull RecyclerView chatExpRecyclerView,
      @NonNull TextView expSubNameTextView,
      @NonNull TextView expTitleTextView,
      @NonNull EditText inputEditText,
      @NonNull ImageView sendImageView,
      @NonNull LinearLayout sendLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView photoFetchImageView,
      @NonNull SlideRecyclerView slideRecyclerView,
      @NonNull RecyclerView sendBottomRecyclerView) {
    this.rootView = rootView;
    this.chatExpLayout = chatExpLayout;
    this.chatExpRecyclerView = chatExpRecyclerView;
    this.expSubNameTextView = expSubNameTextView;
    this.expTitleTextView = expTitleTextView;
    this.inputEditText = inputEditText;
    this.sendImageView = sendImageView;
    this.sendLayout = sendLayout;
    this.nestedScrollView = nestedScrollView;
    this.photoFetchImageView = photoFetchImageView;
    this.slideRecyclerView = slideRecyclerView;
    this.sendBottomRecyclerView = sendBottomRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent-based layout params and is not attached.
   */
  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    return ChatBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive the root's layout
    // params from it. Attaching is done by hand afterwards, and with attachToParent true a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChatBinding.bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block, id still holds
    // the id that failed. For example, if chat_exp_rv is absent, the block breaks right after
    // chat_exp_ll succeeds and the message names chat_exp_rv.
    missingId: {
      id = R.id.chat_exp_ll;
      // findViewById also matches the root itself and searches its whole subtree. A view with the
      // right id but another type fails the cast with ClassCastException rather than being
      // reported as missing.
      LinearLayout chatExpLayout = (LinearLayout) rootView.findViewById(id);
      if (chatExpLayout == null) {
        break missingId;
      }

      id = R.id.chat_exp_rv;
      RecyclerView chatExpRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (chatExpRecyclerView == null) {
        break missingId;
      }

      id = R.id.exp_subName_tv;
      TextView expSubNameTextView = (TextView) rootView.findViewById(id);
      if (expSubNameTextView == null) {
        break missingId;
      }

      id = R.id.exp_title_tv;
      TextView expTitleTextView = (TextView) rootView.findViewById(id);
      if (expTitleTextView == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEditText = (EditText) rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.m_send_iv;
      ImageView sendImageView = (ImageView) rootView.findViewById(id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.m_send_ll;
      LinearLayout sendLayout = (LinearLayout) rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.photo_fetch_iv;
      ImageView photoFetchImageView = (ImageView) rootView.findViewById(id);
      if (photoFetchImageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView slideRecyclerView = (SlideRecyclerView) rootView.findViewById(id);
      if (slideRecyclerView == null) {
        break missingId;
      }

      id = R.id.send_bottom_recycler;
      RecyclerView sendBottomRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (sendBottomRecyclerView == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException even after every lookup succeeded.
      return new ChatBinding((LinearLayout) rootView, chatExpLayout, chatExpRecyclerView,
          expSubNameTextView, expTitleTextView, inputEditText, sendImageView, sendLayout,
          nestedScrollView, photoFetchImageView, slideRecyclerView, sendBottomRecyclerView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
