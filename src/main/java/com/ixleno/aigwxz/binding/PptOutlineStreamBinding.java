/*
 * Binds the activity_ppt_outline_stream layout to an object with one final field per required
 * child view. The inflate overloads create the view tree, and bind resolves fifteen IDs in a fixed
 * order. Only when all of them resolve does bind build an instance through the private
 * constructor. A missing view stops the lookups at once and raises an exception naming that view's
 * resource entry.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.StreamEditText;
import com.ixleno.baseutils.widget.GradientView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances exist only through bind, so every public field refers to a view that was present when
 * bind ran.
 */
public final class PptOutlineStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final GifImageView loadingGiv;

  @NonNull
  public final GifImageView loadingGiv2;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final LinearLayout resultMarkdownLl;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView toastTv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final GradientView tvRegenerate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup has succeeded, so no argument here is null.
   */
  private PptOutlineStreamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull GifImageView loadingGiv, @NonNull GifImageView loadingGiv2,
      @NonNull LinearLayout loadingLl, @NonNull TextView loadingTv,
      @NonNull StreamEditText mResultTv, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout resultLl,
      @NonNull LinearLayout resultMarkdownLl, @NonNull RelativeLayout rl,
      @NonNull TextView toastTv, @NonNull TextView tvNext,
      @NonNull GradientView tvRegenerate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingGiv = loadingGiv;
    this.loadingGiv2 = loadingGiv2;
    this.loadingLl = loadingLl;
    this.loadingTv = loadingTv;
    this.mResultTv = mResultTv;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.resultLl = resultLl;
    this.resultMarkdownLl = resultMarkdownLl;
    this.rl = rl;
    this.toastTv = toastTv;
    this.tvNext = tvNext;
    this.tvRegenerate = tvRegenerate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the XML root until the
    // view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater. When it is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptOutlineStreamBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns each failed lookup into a single jump to the throw after the block.
    // id always holds the ID most recently tried.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if loading_giv is
      // absent, the check after it breaks out and the error names loading_giv; loading_giv2 and
      // the rest are never searched.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_giv;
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

      id = R.id.m_result_tv;
      // findViewById is generic, so the result is cast to StreamEditText on assignment. A view of
      // another class under this ID throws ClassCastException rather than reaching the null check.
      StreamEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = rootView.findViewById(id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.result_markdown_ll;
      LinearLayout resultMarkdownLl = rootView.findViewById(id);
      if (resultMarkdownLl == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      // As with StreamEditText, a view under tv_regenerate that is not a GradientView fails on the
      // cast, not on the null check.
      GradientView tvRegenerate = rootView.findViewById(id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout for this cast to succeed. The constructor
      // arguments follow the field order, not the lookup order.
      return new PptOutlineStreamBinding((RelativeLayout) rootView, ivBack, loadingGiv,
          loadingGiv2, loadingLl, loadingTv, mResultTv, nestedScrollview, recyclerView, resultLl,
          resultMarkdownLl, rl, toastTv, tvNext, tvRegenerate, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
