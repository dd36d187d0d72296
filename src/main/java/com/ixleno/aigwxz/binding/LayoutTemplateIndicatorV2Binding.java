/*
 * Binds layout_template_indicator_v2, a LinearLayout with a text label and a plain View marker,
 * giving typed access to both. bind checks tv_indicator_text and then v_indicator, and throws
 * naming the first absent one; the inflate overloads only create the tree and delegate to bind.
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

public final class LayoutTemplateIndicatorV2Binding implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView tvIndicatorText;
   @NonNull
   public final View vIndicator;

   private LayoutTemplateIndicatorV2Binding(@NonNull LinearLayout root, @NonNull TextView tvIndicatorText, @NonNull View vIndicator) {
      this.root = root;
      this.tvIndicatorText = tvIndicatorText;
      this.vIndicator = vIndicator;
   }

   @NonNull
   public static LayoutTemplateIndicatorV2Binding bind(@NonNull View rootView) {
      int id = R.id.tv_indicator_text;
      TextView tvIndicatorText = (TextView) rootView.findViewById(R.id.tv_indicator_text);
      if (tvIndicatorText != null) {
         id = R.id.v_indicator;
         // No cast is needed because the field is typed as View, so any widget with this ID is
         // accepted.
         View vIndicator = rootView.findViewById(R.id.v_indicator);
         if (vIndicator != null) {
            return new LayoutTemplateIndicatorV2Binding((LinearLayout)rootView, tvIndicatorText, vIndicator);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static LayoutTemplateIndicatorV2Binding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's own layout_ attributes from the XML are not turned into layout
      // params.
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static LayoutTemplateIndicatorV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached so the returned view is the new root; it is added to parent
      // afterward only when attachToParent is true.
      View root = inflater.inflate(R.layout.layout_template_indicator_v2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
