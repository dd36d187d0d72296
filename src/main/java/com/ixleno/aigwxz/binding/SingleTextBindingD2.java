/*
 * Binds the dqmb_com_googol_mbdq_pkisev21_activity_nmgidh7 layout, a LinearLayout root with one
 * required TextView exposed as tvText. Both inflate overloads create the tree unattached and pass
 * its root to bind, which does the only lookup.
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

public final class SingleTextBindingD2 implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView tvText;

   private SingleTextBindingD2(@NonNull LinearLayout root, @NonNull TextView tvText) {
      this.root = root;
      this.tvText = tvText;
   }

   @NonNull
   public static SingleTextBindingD2 bind(@NonNull View view) {
      // With a single child there is nothing to track; a null result throws immediately, naming
      // tv_text_tgpnpm.
      TextView tvText = (TextView) view.findViewById(R.id.tv_text_tgpnpm);
      if (tvText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_tgpnpm)));
      } else {
         // view must be this layout's LinearLayout root for the cast to succeed.
         return new SingleTextBindingD2((LinearLayout)view, tvText);
      }
   }

   @NonNull
   public static SingleTextBindingD2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static SingleTextBindingD2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the returned view as the new root instead of parent; it is attached below only
      // if attachToParent is true, which then needs parent to be non-null.
      View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_pkisev21_activity_nmgidh7, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
