/*
 * Shows the sub-chapters of a PPT outline and lets the user rename one through a centered bottom
 * dialog. Tapping a row's edit icon opens the dialog, prefilled with the current title. Submitting
 * writes the new title into the item, refreshes that row, marks the adapter as edited and tells
 * the ChapterEditListener. Blank input is rejected with a toast, and the dialog stays open.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.PptOutlineItemBean;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.adapter.rv.PptOutlineChapterAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.xzui.adapter.rv.PptOutlineChapterAdapter;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.ClearEditText;

public class PptOutlineSubAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineSubAdapter.PptOutlineViewHolder> {
    /**
     * Receives onEditStateChanged(true) after each successful rename; it may be null, and every
     * call is guarded.
     */
    private PptOutlineChapterAdapter.ChapterEditListener callback;
    /**
     * Set to true once any title has been renamed through the dialog.
     */
    private boolean edited = false;

    public PptOutlineSubAdapter( PptOutlineChapterAdapter.ChapterEditListener callback) {
        super(R.layout.item_ppt_outline_sub_chapter);
        addChildClickViewIds(R.id.iv_edit_3);
        this.callback = callback;
    }

    /**
     * The builder is passed to the submit handler so that it can read the same input view the
     * dialog shows.
     */
    private void showRetitleDialog(int position) {
        BottomDialog.Builder builder = new BottomDialog.Builder<>(getContext());
        builder.setLayout(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    // Cancel only closes the dialog; the item is not touched.
                    if (dialog != null) dialog.dismiss();
                })
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> onRetitleSubmit(builder, position, dialog, view));
        // The input is prefilled with the current title, so submitting without changes keeps the
        // same text.
        ClearEditText inputView =(ClearEditText) builder.findViewById(R.id.input_cet);
        inputView.setText(getData().get(position).getTitle());
        builder.show();
    }

    /**
     * Opens the dialog first, then reports the click to GravityEngine tracking.
     */
    private void onEditClick(int position,View v) {
        showRetitleDialog(position);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void onRetitleSubmit(BottomDialog.Builder builder, int position,BottomDialog dialog, View view) {
        ClearEditText inputView = (ClearEditText) builder.findViewById(R.id.input_cet);
        String title = inputView.getText().toString();
        // The check uses the trimmed text, so whitespace-only input is rejected. A non-blank title
        // is stored untrimmed, for example " Intro " stays " Intro ".
        if (StringUtil.isEmpty(title.trim())) {
            ToastUtil.showToast(getContext(), "请输入内容");
            return;
        }
        // The bean is changed in place, and then setData(position, item) makes the adapter redraw
        // that row with the new title.
        getItem(position).setTitle(title);
        setData(position,getItem(position));
        edited = true;
        if (callback != null) callback.onEditStateChanged(true);
        // The dialog closes only after a successful save; a rejected submit returns earlier and
        // leaves it open for another try.
        if (dialog != null) dialog.dismiss();
    }

    public void setCallback(PptOutlineChapterAdapter.ChapterEditListener callback) {
        this.callback = callback;
    }

    public PptOutlineChapterAdapter.ChapterEditListener getCallback() {
        return callback;
    }

    @Override
    protected void convert(@NonNull PptOutlineSubAdapter.PptOutlineViewHolder viewHolder, PptOutlineItemBean bean) {
        // The bean's index in the data list is looked up at bind time and captured by the click
        // listener below. The dialog therefore edits the row that held this bean when it was
        // bound.
        int position = getItemPosition(bean);
        viewHolder.contentView.setText(bean.getTitle());
        viewHolder.pointView.setImageResource(R.mipmap.icon_point_outline_3);
        // The listener is set directly on the view and replaced on every bind, so a recycled view
        // never keeps an older row's position.
        viewHolder.editView.setOnClickListener(v -> {
           onEditClick(position,v);
        });

    }
    static class PptOutlineViewHolder extends  BaseViewHolder {
        public final TextView contentView;
        public final ImageView pointView;
        public final ImageView editView;

        public PptOutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            pointView = itemView.findViewById(R.id.iv_point);
            editView = itemView.findViewById(R.id.iv_title_edit_3);
        }
    }
}
