/*
 * Binds a form layout with a LinearLayout root, exposing ten views: three RadioButtons, a
 * RadioGroup, three EditTexts, two TextViews and a GradientView. The inflate overloads create the
 * tree and defer to bind, which resolves every view by ID and either returns a complete binding or
 * throws. All fields are final and public, so callers read views directly and never re-query them.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class DocumentSentenceParagraphSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnOne;

  @NonNull
  public final RadioButton btnThree;

  @NonNull
  public final RadioButton btnTwo;

  @NonNull
  public final GradientView createView;

  @NonNull
  public final TextView exampleDialog;

  @NonNull
  public final EditText inputExampleLl;

  @NonNull
  public final EditText inputLl;

  @NonNull
  public final EditText topicEdit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView reference;

  /**
   * bind passes its arguments in exactly this order; the RadioButtons, EditTexts and TextViews
   * share types, so reordering them here without matching bind would compile but attach the wrong
   * views.
   */
  private DocumentSentenceParagraphSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnOne, @NonNull RadioButton btnThree, @NonNull RadioButton btnTwo,
      @NonNull TextView exampleDialog, @NonNull EditText inputExampleLl,
      @NonNull EditText inputLl, @NonNull GradientView createView,
      @NonNull EditText topicEdit, @NonNull RadioGroup radioGroup,
      @NonNull TextView reference) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.exampleDialog = exampleDialog;
    this.inputExampleLl = inputExampleLl;
    this.inputLl = inputLl;
    this.createView = createView;
    this.topicEdit = topicEdit;
    this.radioGroup = radioGroup;
    this.reference = reference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSentenceParagraphSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSentenceParagraphSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without adding the
    // view, and the explicit addView below needs a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.fragment_document_sentence_paragraph_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSentenceParagraphSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ID order and stop at the first null; id always holds the ID just tried, so if
    // btnThree and reference were both missing, only R.id.btnThree would be reported.
    missingId: {
      id = R.id.btnOne;
      RadioButton btnOne = (RadioButton) rootView.findViewById(id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnThree;
      RadioButton btnThree = (RadioButton) rootView.findViewById(id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      RadioButton btnTwo = (RadioButton) rootView.findViewById(id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.example_dialog;
      TextView exampleDialog = (TextView) rootView.findViewById(id);
      if (exampleDialog == null) {
        break missingId;
      }

      id = R.id.input_example_ll;
      EditText inputExampleLl = (EditText) rootView.findViewById(id);
      if (inputExampleLl == null) {
        break missingId;
      }

      id = R.id.input_ll;
      EditText inputLl = (EditText) rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      // Here the field name does not follow the ID: m_create_tv becomes createView and m_topic_et
      // becomes topicEdit, so searching the layout by field name will not find them.
      id = R.id.m_create_tv;
      GradientView createView = (GradientView) rootView.findViewById(id);
      if (createView == null) {
        break missingId;
      }

      id = R.id.m_topic_et;
      EditText topicEdit = (EditText) rootView.findViewById(id);
      if (topicEdit == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = (TextView) rootView.findViewById(id);
      if (reference == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown instead of the missing-ID error.
      return new DocumentSentenceParagraphSummaryBinding((LinearLayout) rootView, btnOne, btnThree,
          btnTwo, exampleDialog, inputExampleLl, inputLl, createView, topicEdit, radioGroup,
          reference);
    }
    // The numeric ID is converted back to its resource name so the message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
