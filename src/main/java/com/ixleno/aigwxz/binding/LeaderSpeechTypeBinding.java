/*
 * Wraps the views of the fragment_leader_speech_type layout so callers reach them through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds all eight child views by ID in a fixed order and calls the private
 * constructor only when every lookup succeeds. A single missing view aborts with an exception
 * naming its resource.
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
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.baseutils.widget.ClearEditText;

/**
 * View binding for the fragment_leader_speech_type layout.
 */
public final class LeaderSpeechTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it can be typed as LinearLayout because bind casts
   * the root to that class before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChineseNumberEditText firstInput;

  @NonNull
  public final ChineseNumberEditText secondInput;

  @NonNull
  public final ChineseNumberEditText thirdInput;

  @NonNull
  public final ChineseNumberEditText fourthInput;

  @NonNull
  public final ChineseNumberEditText numberInput;

  @NonNull
  public final ClearEditText titleInput;

  @NonNull
  public final TextView exampleTitle;

  @NonNull
  public final TextView stepSummary;

  private LeaderSpeechTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ChineseNumberEditText firstInput, @NonNull ChineseNumberEditText secondInput,
      @NonNull ChineseNumberEditText thirdInput, @NonNull ChineseNumberEditText fourthInput,
      @NonNull ChineseNumberEditText numberInput, @NonNull ClearEditText titleInput,
      @NonNull TextView exampleTitle, @NonNull TextView stepSummary) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.numberInput = numberInput;
    this.titleInput = titleInput;
    this.exampleTitle = exampleTitle;
    this.stepSummary = stepSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderSpeechTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderSpeechTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // for the root from it, while attaching stays under the caller's flag; bind runs on the same
    // root either way.
    View root = inflater.inflate(R.layout.fragment_leader_speech_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderSpeechTypeBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the ID that failed.
    // For example, if the et_2 and et_3 lookups succeed and et_4 returns null, the message names
    // et_4.
    int id;
    missingId: {
      id = R.id.et_2;
      // findViewById searches the root and its descendants. If a view with this ID exists but is
      // not a ChineseNumberEditText, the assignment throws ClassCastException before the null
      // check is reached.
      ChineseNumberEditText firstInput = rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.et_3;
      ChineseNumberEditText secondInput = rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.et_4;
      ChineseNumberEditText thirdInput = rootView.findViewById(id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.et_5;
      ChineseNumberEditText fourthInput = rootView.findViewById(id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.et_num;
      ChineseNumberEditText numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.et_title;
      ClearEditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.tv_example_title;
      TextView exampleTitle = rootView.findViewById(id);
      if (exampleTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1_to_summary;
      TextView stepSummary = rootView.findViewById(id);
      if (stepSummary == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field be
      // non-null; the cast requires the root itself to be a LinearLayout.
      return new LeaderSpeechTypeBinding((LinearLayout) rootView, firstInput, secondInput,
          thirdInput, fourthInput, numberInput, titleInput, exampleTitle, stepSummary);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
