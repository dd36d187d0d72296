package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.baseutils.widget.ClearEditText;

/**
 * View Binding 类，用于绑定 {@code R.layout.fragment_experience_type}
 */
public final class ExperienceTypeFragmentBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText et2;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText etThird;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText etFourth;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText et5;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText etNum;

  @androidx.annotation.NonNull
  public final ClearEditText etTitle;

  @androidx.annotation.NonNull
  public final TextView tvExampleTitle;

  @androidx.annotation.NonNull
  public final TextView tvStep1ToSummary;

  private ExperienceTypeFragmentBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ChineseNumberEditText et2,
      @androidx.annotation.NonNull ChineseNumberEditText etThird,
      @androidx.annotation.NonNull ChineseNumberEditText etFourth,
      @androidx.annotation.NonNull ChineseNumberEditText et5,
      @androidx.annotation.NonNull ChineseNumberEditText etNum,
      @androidx.annotation.NonNull ClearEditText etTitle,
      @androidx.annotation.NonNull TextView tvExampleTitle,
      @androidx.annotation.NonNull TextView tvStep1ToSummary) {
    this.rootView = rootView;
    this.et2 = et2;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.et5 = et5;
    this.etNum = etNum;
    this.etTitle = etTitle;
    this.tvExampleTitle = tvExampleTitle;
    this.tvStep1ToSummary = tvStep1ToSummary;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ExperienceTypeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML get no parent to build layout params
    // for.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ExperienceTypeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_experience_type, parent, false);
    // Needs a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ExperienceTypeFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing view is
    // reported.
    missingId: {
      // id is set before each lookup so the exception names the view that failed.
      id = R.id.et_2;
      // Each cast throws ClassCastException if the view found under that id has another type.
      ChineseNumberEditText et2 = (ChineseNumberEditText) rootView.findViewById(id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et_3;
      ChineseNumberEditText etThird = (ChineseNumberEditText) rootView.findViewById(id);
      if (etThird == null) {
        break missingId;
      }

      id = R.id.et_4;
      ChineseNumberEditText etFourth = (ChineseNumberEditText) rootView.findViewById(id);
      if (etFourth == null) {
        break missingId;
      }

      id = R.id.et_5;
      ChineseNumberEditText et5 = (ChineseNumberEditText) rootView.findViewById(id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et_num;
      ChineseNumberEditText etNum = (ChineseNumberEditText) rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_title;
      ClearEditText etTitle = (ClearEditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tv_example_title;
      TextView tvExampleTitle = (TextView) rootView.findViewById(id);
      if (tvExampleTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1_to_summary;
      TextView tvStep1ToSummary = (TextView) rootView.findViewById(id);
      if (tvStep1ToSummary == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws.
      return new ExperienceTypeFragmentBinding((LinearLayout) rootView, et2, etThird, etFourth,
          et5, etNum, etTitle, tvExampleTitle, tvStep1ToSummary);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
