/*
 * Inflates the fragment_audio layout and collects its ScrollView root together with seven child
 * views, including a GradientView and a ChineseNumberEditText, into final fields. Callers either
 * inflate through one of the two inflate overloads or hand an already inflated tree to bind.
 * Either way, bind checks every required id in declaration order before it builds the binding. A
 * tree that lacks any one of them causes a NullPointerException instead of a half-filled object.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.baseutils.widget.GradientView;

public final class AudioFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView mAddIv;

  @NonNull
  public final LinearLayout mAddLl;

  @NonNull
  public final TextView mAudioTv;

  @NonNull
  public final GradientView mCopyResultTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final ChineseNumberEditText mResultTv;

  @NonNull
  public final TextView mSizeTv;

  private AudioFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView mAddIv,
      @NonNull LinearLayout mAddLl, @NonNull TextView mAudioTv,
      @NonNull GradientView mCopyResultTv, @NonNull TextView mCopyTv,
      @NonNull ChineseNumberEditText mResultTv, @NonNull TextView mSizeTv) {
    this.rootView = rootView;
    this.mAddIv = mAddIv;
    this.mAddLl = mAddLl;
    this.mAudioTv = mAudioTv;
    this.mCopyResultTv = mCopyResultTv;
    this.mCopyTv = mCopyTv;
    this.mResultTv = mResultTv;
    this.mSizeTv = mSizeTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params; the
    // manual addView below runs only when attachToParent is true, and in that case a null parent
    // would throw.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the view that could not be found. For example, if
    // m_copy_tv is missing, id equals R.id.m_copy_tv, and m_result_tv and m_size_tv are never
    // looked up.
    missingId: {
      id = R.id.m_add_iv;
      ImageView mAddIv = rootView.findViewById(id);
      if (mAddIv == null) {
        break missingId;
      }

      id = R.id.m_add_ll;
      LinearLayout mAddLl = rootView.findViewById(id);
      if (mAddLl == null) {
        break missingId;
      }

      id = R.id.m_audio_tv;
      TextView mAudioTv = rootView.findViewById(id);
      if (mAudioTv == null) {
        break missingId;
      }

      id = R.id.m_copy_result_tv;
      GradientView mCopyResultTv = rootView.findViewById(id);
      if (mCopyResultTv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // findViewById is generic, so the result is assigned straight to the custom
      // ChineseNumberEditText type; a view with this id but a different class would fail here with
      // a ClassCastException, not with the missing-view error.
      ChineseNumberEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must be a ScrollView for this cast to
      // hold.
      return new AudioFragmentBinding((ScrollView) rootView, mAddIv, mAddLl, mAudioTv,
          mCopyResultTv, mCopyTv, mResultTv, mSizeTv);
    }
    // Only reached through a break, so id always refers to the first absent view, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
