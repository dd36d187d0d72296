/*
 * Binds the dqmb_com_googol_mbdq_ybkihj9_activity_iyprba0 layout, a LinearLayout root with one
 * required TextView exposed as tvText. Both inflate overloads build the tree unattached and pass
 * its root to bind, which does the single lookup.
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

public final class SingleTextBindingA2 implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView tvText;

   private SingleTextBindingA2(@NonNull LinearLayout root, @NonNull TextView tvText) {
      this.root = root;
      this.tvText = tvText;
   }

   @NonNull
   public static SingleTextBindingA2 bind(@NonNull View view) {
      // With only one child there is no running id variable; a null lookup throws at once, naming
      // tv_text_cbkiyn.
      TextView tvText = (TextView) view.findViewById(R.id.tv_text_cbkiyn);
      if (tvText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_cbkiyn)));
      } else {
         // The cast requires view to be this layout's LinearLayout root.
         return new SingleTextBindingA2((LinearLayout)view, tvText);
      }
   }

   @NonNull
   public static SingleTextBindingA2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static SingleTextBindingA2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with false so the result is the new root; it joins parent only if attachToParent
      // is true, which then needs a non-null parent.
      View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ybkihj9_activity_iyprba0, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
