/*
 * Binds the middle level of a PPT outline: each row shows an entry's title with a point icon
 * picked by level. An entry with non-empty children hosts a nested PptOutlineSubAdapter, built on
 * every bind and given the same callback. The title edit icon opens a retitle dialog whose submit
 * stores the title, sets edited and reports true through callback, which is how the outer adapter
 * learns of the change. Tapping a sub entry opens a bottom menu, with the add-item button hidden,
 * that can insert a level-4 subtitle after it (at most 4) or delete it.
 */
package com.ixleno.aigwxz.xzui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.PptOutlineItemBean;
import com.ixleno.aigwxz.ui.adapter.rv.PptOutlineSubAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.ClearEditText;
import logging.core.util.AppLogger;

/**
 * PPT大纲页的章节层适配器。
 * 展示章节下的条目以及其子条目，负责执行重标题和添加子节点等动作。
 * 通过 ChapterEditListener 回调把编辑状态变化继续向上传递给主 PptOutlineAdapter。
 */
public class PptOutlineChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineChapterAdapter.PptOutlineChapterViewHolder> {

    /**
     * Set by a successful retitle; the change is also reported outward through callback, which is
     * what the outer adapter listens to.
     */
    private boolean edited = false;
    ChapterEditListener callback;

    /**
     * edited：标识当前章节内容是否被修改；
     * callback：通知外层适配器编辑状态变化
     */

    public PptOutlineChapterAdapter(ChapterEditListener callback) {
        super(R.layout.item_ppt_outline_chapter);
        丨1(R.id.iv_edit_2);
        // Stored so retitles and every sub adapter created in convert report to one listener; it
        // may be null, which onRetitleSubmit checks before calling it.
        this.callback = callback;
    }


    static class PptOutlineChapterViewHolder extends BaseViewHolder {
        public final TextView contentView;
        public final ImageView pointIcon;
        public final ImageView titleEditIcon;
        public final RecyclerView recyclerView;

        public PptOutlineChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            pointIcon = itemView.findViewById(R.id.iv_point);
            titleEditIcon = itemView.findViewById(R.id.iv_title_edit_2);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    @Override
    protected void convert(@NonNull PptOutlineChapterViewHolder holder, PptOutlineItemBean item) {
        //数据显示
        int item_pos = getItemPosition(item);
        holder.contentView.setText(item.getTitle());

        // Level 3 entries get icon_point_outline_2, and any other level gets icon_point_outline_3.
        if (item.getLevel() == 3) {
            holder.pointIcon.setImageResource(R.mipmap.icon_point_outline_2);
        } else {
            holder.pointIcon.setImageResource(R.mipmap.icon_point_outline_3);
        }

        //子数据显示
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            // The sub adapter gets the same callback, so its edits reach the outer adapter's
            // listener.
            PptOutlineSubAdapter dataAdapter = new PptOutlineSubAdapter(callback);
            //将data数据传给子adapter
            dataAdapter.丨I丨丨(item.getChildren());

            holder.recyclerView.setAdapter(dataAdapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The lambda given to i11i1 passes its position to onChildItemClick together with this
            // row's sub adapter, so the menu edits that adapter's list.
            dataAdapter.i11i1((adapter, view, position) -> onChildItemClick(dataAdapter, adapter, view, position));
        } else {
            //隐藏子项
            holder.recyclerView.setVisibility(View.GONE);
        }


        holder.titleEditIcon.setOnClickListener(v -> {
            onTitleClick(item_pos, v);
        });
    }

    private void onTitleClick(int position, View v) {
        showRetitleDialog(position);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void showRetitleDialog(int position) {
        BottomDialog.Builder builder = new BottomDialog.Builder(getContext());
        builder.layout(R.layout.dialog_retitle)
                .gravity(Gravity.CENTER)
                .animStyle(R.style.IOSAnimStyle)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .setClickListener(R.id.cancel_tv, (dialog, v) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setClickListener(R.id.submit_tv, (dialog, v) -> onRetitleSubmit(builder, position, dialog, v));
        // The input is prefilled with the entry's current title; the builder is later handed to
        // onRetitleSubmit so it can read the edited text.
        ClearEditText input_cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String title = getData().get(position).getTitle();
        input_cet.setText(title);
        builder.show();
    }

    private void onRetitleSubmit(BottomDialog.Builder builder, int position, BottomDialog dialog, View v) {
        ClearEditText input_cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String content = input_cet.getText().toString();
        // Input that is blank after trimming keeps the dialog open with a toast; otherwise the
        // untrimmed text is stored.
        if (StringUtil.isEmpty(content.trim())) {
            ToastUtil.showToast(getContext(), "请输入内容");
            return;
        }
        PptOutlineItemBean dataBean = getItem(position);
        dataBean.setTitle(content);
        setData(position, dataBean);
        edited = true;
        // Reporting true sets the outer adapter's edited flag through the shared listener; the
        // null check covers an adapter whose callback was never set.
        if (callback != null) {
            callback.onEditStateChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 点击子条目时弹出编辑菜单
     */
    private void onChildItemClick(PptOutlineSubAdapter subAdapter, BaseQuickAdapter adapter, View v, int position) {
        showOutlineEditDialog(position, subAdapter);
    }


    private void showOutlineEditDialog(final int position, PptOutlineSubAdapter subAdapter) {
        BottomDialog.Builder builder = new BottomDialog.Builder(getContext());
        builder.layout(R.layout.dialog_outline_edit)
                .gravity(Gravity.BOTTOM)
                .animStyle(R.style.BottomAnimStyle)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        // The add-item button is hidden, so sub entries are offered only insert, delete and close;
        // tv_add leads to onAddSubTitle.
        TextView add = (TextView) builder.findViewById(R.id.tv_add_item);
        add.setVisibility(View.GONE);
        builder.setClickListener(R.id.tv_add, (dialog, v) -> onAddSubTitle(position, subAdapter, dialog, v));
        builder.setClickListener(R.id.tv_delete, (dialog, v) -> {

            AppLogger.log("position3===" + "  " + position);
            // Delete calls L丨丨L straight away, with none of the child or minimum-count checks used
            // at the chapter level.
            subAdapter.L丨丨L(position);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setClickListener(R.id.iv_close, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Replaces the listener given to the constructor; convert reads the field, so only sub
     * adapters built after this call receive the new one.
     */
    public void setCallback(ChapterEditListener outlineEditListener) {
        callback = outlineEditListener;
    }

    public ChapterEditListener getCallback() {
        return callback;
    }

    /**
     * 在子列表中当前位置之后插入一个正文小标题，最多 4 个
     */
    private void onAddSubTitle(int position, PptOutlineSubAdapter subAdapter, BottomDialog dialog, View v) {
        AppLogger.log("position1===" + "  " + position);
        // The cap counts the whole sub list, so with 4 entries nothing is inserted whichever entry
        // was tapped.
        if (subAdapter.getData().size() >= 4) {
            ToastUtil.showToast(getContext(), "最多添加 4 个正文小标题");
            return;
        }
        // Inserts after the tapped entry, or appends when it is the last one; e.g. with 3 entries
        // and position 2, 2 + 1 is not below 3, so the new level-4 item goes to the end.
        if (position + 1 < subAdapter.getData().size()) {
            PptOutlineItemBean dataBean = new PptOutlineItemBean();
            dataBean.setLevel(4);
            subAdapter.addData(position + 1, dataBean);
        } else {
            PptOutlineItemBean dataBean = new PptOutlineItemBean();
            dataBean.setLevel(4);
            subAdapter.addData(dataBean);
        }
        for (int i = 0; i < subAdapter.getData().size(); i++) {
            AppLogger.log("tv_add" + "" + subAdapter.getData().get(i));
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        subAdapter.notifyDataSetChanged();
    }

    public interface ChapterEditListener {
        void onEditStateChanged(boolean edit);
    }
}
