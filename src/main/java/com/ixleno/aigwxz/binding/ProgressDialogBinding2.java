/*
 * Binds the progress dialog layout. Inflate builds the view tree and bind resolves four required
 * views, a TextView label, a LinearLayout stored as cancelButton, a ProgressBar and a tip
 * TextView, into one immutable holder with the LinearLayout root. Field names differ from the
 * layout IDs: cancelButton comes from cancelBtn and progressBar from checkProgressBar.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class ProgressDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView infoTipText;

  private ProgressDialogBinding2(@NonNull LinearLayout rootView, @NonNull TextView btnText,
      @NonNull LinearLayout cancelButton, @NonNull ProgressBar progressBar,
      @NonNull TextView infoTipText) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.infoTipText = infoTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps parent's layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // Views are checked in the order btnText, cancelBtn, checkProgressBar, infoTipTextView; the
    // first null jumps past the return to the throw, so later views are never looked up.
    missingId: {
      id = R.id.btnText;
      TextView btnText = (TextView) rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      LinearLayout cancelButton = (LinearLayout) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkProgressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.infoTipTextView;
      TextView infoTipText = (TextView) rootView.findViewById(id);
      if (infoTipText == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout; another root type raises ClassCastException
      // rather than the missing-view exception.
      return new ProgressDialogBinding2((LinearLayout) rootView, btnText, cancelButton,
          progressBar, infoTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
