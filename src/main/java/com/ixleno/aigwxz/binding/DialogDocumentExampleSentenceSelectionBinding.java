/*
 * Binds the dialog_document_example_sentence_selection layout, a ConstraintLayout holding a close
 * icon, a MagicIndicator tab strip, a RecyclerView and a title text. The inflate overloads build
 * the view tree and pass it to bind, which resolves all four children in a fixed order and fails
 * fast if any is absent, so every public field is non-null once an instance exists.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogDocumentExampleSentenceSelectionBinding implements ViewBinding {
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final MagicIndicator mSlideTab;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   private final ConstraintLayout root;
   @NonNull
   public final TextView titleTv;

   private DialogDocumentExampleSentenceSelectionBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose, @NonNull MagicIndicator mSlideTab, @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
      this.root = root;
      this.ivClose = ivClose;
      this.mSlideTab = mSlideTab;
      this.recyclerView = recyclerView;
      this.titleTv = titleTv;
   }

   @NonNull
   public static DialogDocumentExampleSentenceSelectionBinding bind(@NonNull View view) {
      // Lookups run in the order iv_close, m_slide_tab, recyclerView, title_tv, and id is reset
      // before each; if m_slide_tab is absent, the message reports m_slide_tab and the last two
      // are never searched.
      int id = R.id.iv_close;
      ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
      if (ivClose != null) {
         id = R.id.m_slide_tab;
         MagicIndicator mSlideTab = (MagicIndicator) view.findViewById(R.id.m_slide_tab);
         if (mSlideTab != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
               id = R.id.title_tv;
               TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
               if (titleTv != null) {
                  // view must be the ConstraintLayout root of this layout, or the cast throws.
                  return new DialogDocumentExampleSentenceSelectionBinding((ConstraintLayout)view, ivClose, mSlideTab, recyclerView, titleTv);
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static DialogDocumentExampleSentenceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static DialogDocumentExampleSentenceSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with true would return parent instead of the new root, and bind needs the root,
      // so parent only shapes the layout params here and attaching happens below.
      View root = inflater.inflate(R.layout.dialog_document_example_sentence_selection, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
