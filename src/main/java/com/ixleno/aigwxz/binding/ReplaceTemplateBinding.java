/*
 * Binds the activity_replace_template layout, whose LinearLayout root contains nine required
 * children: cancel and ok texts, two GifImageViews, a loading text, the loading_ll and result_ll
 * containers, a MagicIndicator and a ViewPager. The inflate overloads create the tree and hand its
 * root to bind, which resolves the children in one nested chain and refuses to build a partly
 * filled binding, so every public field is non-null in any instance.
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
import androidx.viewpager.widget.ViewPager;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public final class ReplaceTemplateBinding implements ViewBinding {
   @NonNull
   public final TextView cancelTv;
   @NonNull
   public final GifImageView loadingGiv;
   @NonNull
   public final GifImageView loadingGiv2;
   @NonNull
   public final LinearLayout loadingLl;
   @NonNull
   public final TextView loadingTv;
   @NonNull
   public final MagicIndicator magicIndicator;
   @NonNull
   public final TextView okTv;
   @NonNull
   public final LinearLayout resultLl;
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final ViewPager viewpager;

   /**
    * Private so that instances only come from bind, which has already checked every argument.
    */
   private ReplaceTemplateBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv, @NonNull GifImageView loadingGiv, @NonNull GifImageView loadingGiv2, @NonNull LinearLayout loadingLl, @NonNull TextView loadingTv, @NonNull MagicIndicator magicIndicator, @NonNull TextView okTv, @NonNull LinearLayout resultLl, @NonNull ViewPager viewpager) {
      this.root = root;
      this.cancelTv = cancelTv;
      this.loadingGiv = loadingGiv;
      this.loadingGiv2 = loadingGiv2;
      this.loadingLl = loadingLl;
      this.loadingTv = loadingTv;
      this.magicIndicator = magicIndicator;
      this.okTv = okTv;
      this.resultLl = resultLl;
      this.viewpager = viewpager;
   }

   @NonNull
   public static ReplaceTemplateBinding bind(@NonNull View view) {
      // id is updated just before each lookup, so when the chain stops the exception names that
      // ID; for example, with ok_tv absent, the six earlier views are found, id is ok_tv, and
      // result_ll and viewpager are never searched.
      int id = R.id.cancel_tv;
      TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
      if (cancelTv != null) {
         id = R.id.loading_giv;
         GifImageView loadingGiv = (GifImageView) view.findViewById(R.id.loading_giv);
         if (loadingGiv != null) {
            id = R.id.loading_giv2;
            GifImageView loadingGiv2 = (GifImageView) view.findViewById(R.id.loading_giv2);
            if (loadingGiv2 != null) {
               id = R.id.loading_ll;
               LinearLayout loadingLl = (LinearLayout) view.findViewById(R.id.loading_ll);
               if (loadingLl != null) {
                  id = R.id.loading_tv;
                  TextView loadingTv = (TextView) view.findViewById(R.id.loading_tv);
                  if (loadingTv != null) {
                     id = R.id.magic_indicator;
                     MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
                     if (magicIndicator != null) {
                        id = R.id.ok_tv;
                        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
                        if (okTv != null) {
                           id = R.id.result_ll;
                           LinearLayout resultLl = (LinearLayout) view.findViewById(R.id.result_ll);
                           if (resultLl != null) {
                              id = R.id.viewpager;
                              ViewPager viewpager = (ViewPager) view.findViewById(R.id.viewpager);
                              if (viewpager != null) {
                                 // Reached only when all nine lookups succeeded; the cast also
                                 // requires view to be this layout's LinearLayout root.
                                 return new ReplaceTemplateBinding((LinearLayout)view, cancelTv, loadingGiv, loadingGiv2, loadingLl, loadingTv, magicIndicator, okTv, resultLl, viewpager);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
      // Produces a detached root with no parent; the caller must add it to a hierarchy itself.
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from attaching, so it returns the new root itself; parent is
      // still used for the root's layout params.
      View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
      if (attachToParent) {
         // attachToParent true requires a non-null parent, since addView is called on it directly.
         parent.addView(root);
      }

      return bind(root);
   }
}
