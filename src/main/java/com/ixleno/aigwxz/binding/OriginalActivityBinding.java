/*
 * Holds typed references to every view of the activity layout that is looked up by id: text entry,
 * result and action labels, a seek bar with a value label, a tone selector, a scroll container and
 * a recycler view. inflate builds the layout and passes it to bind, and bind can also be called on
 * a view tree inflated elsewhere. bind looks up each view in a fixed order and either returns a
 * binding with all references set or throws NullPointerException naming the first id it could not
 * find. Fields are final and set once in the constructor, so a binding always matches one view
 * tree.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

public final class OriginalActivityBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyExtractionTv;

  @NonNull
  public final TextView aiOriginalTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView compareTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final FrameLayout highOriginalLl;

  @NonNull
  public final TextView highOriginalTv;

  /**
   * Typed as the project's own ChineseNumberEditText rather than a platform EditText, so the
   * layout must use that class under this id or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView originalityTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView originalExtraFunction;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final AppCompatSeekBar rewriteIntensitySeekBar;

  @NonNull
  public final TextView secondaryCreationTv;

  @NonNull
  public final TextView showRewriteIntensity;

  @NonNull
  public final ImageView toneIv;

  @NonNull
  public final LinearLayout toneLl;

  @NonNull
  public final TextView toneTv;

  /**
   * Private so that instances come only from bind, which has already checked every reference; the
   * parameter order must match the argument order at the return in bind, because many parameters
   * share the type TextView and a swap would compile but bind the wrong views.
   */
  private OriginalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copyExtractionTv, @NonNull TextView aiOriginalTv,
      @NonNull LinearLayout bottomLl, @NonNull TextView compareTv, @NonNull TextView copyTv,
      @NonNull LinearLayout deleteLl, @NonNull FrameLayout highOriginalLl,
      @NonNull TextView highOriginalTv, @NonNull ChineseNumberEditText inputEt,
      @NonNull TextView originalityTv, @NonNull TextView resultTv, @NonNull TextView saveTv,
      @NonNull TextView sizeTv, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView originalExtraFunction, @NonNull LinearLayout photoFetchLl,
      @NonNull AppCompatSeekBar rewriteIntensitySeekBar, @NonNull TextView secondaryCreationTv,
      @NonNull TextView showRewriteIntensity, @NonNull ImageView toneIv,
      @NonNull LinearLayout toneLl, @NonNull TextView toneTv) {
    this.rootView = rootView;
    this.copyExtractionTv = copyExtractionTv;
    this.aiOriginalTv = aiOriginalTv;
    this.bottomLl = bottomLl;
    this.compareTv = compareTv;
    this.copyTv = copyTv;
    this.deleteLl = deleteLl;
    this.highOriginalLl = highOriginalLl;
    this.highOriginalTv = highOriginalTv;
    this.inputEt = inputEt;
    this.originalityTv = originalityTv;
    this.resultTv = resultTv;
    this.saveTv = saveTv;
    this.sizeTv = sizeTv;
    this.nestedScrollview = nestedScrollview;
    this.originalExtraFunction = originalExtraFunction;
    this.photoFetchLl = photoFetchLl;
    this.rewriteIntensitySeekBar = rewriteIntensitySeekBar;
    this.secondaryCreationTv = secondaryCreationTv;
    this.showRewriteIntensity = showRewriteIntensity;
    this.toneIv = toneIv;
    this.toneLl = toneLl;
    this.toneTv = toneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root itself; parent, when
    // given, only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the offending id; control cannot fall off the end of the block because it ends in a
    // return.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported; for example, if both tone_iv and tone_tv are absent, the message
      // carries the resource name of tone_iv.
      id = R.id.copy_extraction_tv;
      TextView copyExtractionTv = rootView.findViewById(id);
      if (copyExtractionTv == null) {
        break missingId;
      }

      id = R.id.m_ai_original_tv;
      TextView aiOriginalTv = rootView.findViewById(id);
      if (aiOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.m_compare_tv;
      TextView compareTv = rootView.findViewById(id);
      if (compareTv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLl = rootView.findViewById(id);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.m_hign_original_ll;
      FrameLayout highOriginalLl = rootView.findViewById(id);
      if (highOriginalLl == null) {
        break missingId;
      }

      id = R.id.m_hign_original_tv;
      TextView highOriginalTv = rootView.findViewById(id);
      if (highOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // findViewById searches the tree below rootView, including rootView itself; a view of the
      // wrong class under this id throws ClassCastException here rather than reaching the null
      // check.
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_originality_tv;
      TextView originalityTv = rootView.findViewById(id);
      if (originalityTv == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.original_extra_function;
      RecyclerView originalExtraFunction = rootView.findViewById(id);
      if (originalExtraFunction == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.rewrite_intensity_seek_bar;
      AppCompatSeekBar rewriteIntensitySeekBar = rootView.findViewById(id);
      if (rewriteIntensitySeekBar == null) {
        break missingId;
      }

      id = R.id.secondary_creation_tv;
      TextView secondaryCreationTv = rootView.findViewById(id);
      if (secondaryCreationTv == null) {
        break missingId;
      }

      id = R.id.show_rewrite_intensity;
      TextView showRewriteIntensity = rootView.findViewById(id);
      if (showRewriteIntensity == null) {
        break missingId;
      }

      id = R.id.tone_iv;
      ImageView toneIv = rootView.findViewById(id);
      if (toneIv == null) {
        break missingId;
      }

      id = R.id.tone_ll;
      LinearLayout toneLl = rootView.findViewById(id);
      if (toneLl == null) {
        break missingId;
      }

      id = R.id.tone_tv;
      TextView toneTv = rootView.findViewById(id);
      if (toneTv == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a tree whose top view is a
      // ConstraintLayout; any other root type throws ClassCastException even after every child was
      // found.
      return new OriginalActivityBinding((ConstraintLayout) rootView, copyExtractionTv,
          aiOriginalTv, bottomLl, compareTv, copyTv, deleteLl, highOriginalLl, highOriginalTv,
          inputEt, originalityTv, resultTv, saveTv, sizeTv, nestedScrollview, originalExtraFunction,
          photoFetchLl, rewriteIntensitySeekBar, secondaryCreationTv, showRewriteIntensity, toneIv,
          toneLl, toneTv);
    }
    // Reached only through a break, so id holds the value set just before the failed lookup;
    // getResourceName turns it into a readable package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
