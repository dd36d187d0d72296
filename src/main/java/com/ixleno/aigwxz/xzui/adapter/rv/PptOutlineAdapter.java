/*
 * Binds the top level of a PPT outline: each PptOutlineItemBean row shows its title and a label
 * and background chosen by its level. A row with children hosts a nested PptOutlineChapterAdapter,
 * built fresh on every bind. Tapping the title or its edit icon opens a retitle dialog. Tapping a
 * nested entry opens a bottom menu that inserts a level-3 entry, appends a level-4 subtitle or
 * deletes. The edited flag is set by retitles here and by the callback shared with every chapter
 * adapter, and callers read it through isEdited.
 */
package com.ixleno.aigwxz.xzui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.ClearEditText;
import logging.core.util.AppLogger;

import java.util.ArrayList;

/**
 * PPT大纲页的主列表适配器。
 * 管理大纲中“章节标题 + 子章节/条目”的主数据，负责展示章节结构、编辑入口和重标题交互。
 * 将章节展开内容交给 PptOutlineChapterAdapter，并通过 edited 标记向外层返回是否发生过修改。
 */
public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.PptOutlineViewHolder> {


    static class PptOutlineViewHolder extends BaseViewHolder {
        public final TextView title;
        public final TextView head;
        public final EditText tip;
        public final ImageView editIcon;
        public final ImageView titleEditIcon;
        public final RecyclerView recyclerView;

        public PptOutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            head = itemView.findViewById(R.id.tv_head);
            tip = itemView.findViewById(R.id.tv_tip);
            editIcon = itemView.findViewById(R.id.iv_edit);
            titleEditIcon = itemView.findViewById(R.id.iv_title_edit);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    //数据修改标识
    private boolean edited = false;

    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        丨1(R.id.iv_edit);
    }


    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isEdited() {  //edited 表示大纲数据是否修改
        return edited;
    }

    /**
     * Shared by every chapter adapter this class creates; whatever state a chapter reports is
     * copied straight into edited, so the flag reflects the latest report from any chapter.
     */
    PptOutlineChapterAdapter.ChapterEditListener callback = new PptOutlineChapterAdapter.ChapterEditListener() {
        @Override
        public void onEditStateChanged(boolean isEdited) {
            //触发这个代表内部adapter发生了变化
            edited = isEdited;
        }
    };

    @Override
    protected void convert(@NonNull PptOutlineViewHolder holder, PptOutlineItemBean item) {
        //数据显示
       int item_pos = getItemPosition(item);
        // The children check further down sets the visibility again, so in the end the nested list
        // is visible exactly when getChildren() is not null, row 0 included.
        if (item_pos == 0) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.title.setText(item.getTitle());
        } else {
            holder.title.setText("");
        }
        AppLogger.log("getTvTitle" + item.getTitle());


        //子数据显示
        if (item.getChildren() != null) {
            // A new chapter adapter is built on every bind, so any state it holds lasts only until
            // the row is rebound; the shared callback is how its edits reach this adapter.
            PptOutlineChapterAdapter childAdapter = new PptOutlineChapterAdapter(callback);
            //将data数据传给子adapter
            childAdapter.丨I丨丨(item.getChildren());
            holder.recyclerView.setAdapter(childAdapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            childAdapter.setCallback(callback);
            holder.recyclerView.setVisibility(View.VISIBLE);

            // The lambda given to i11i1 passes its position to onChildItemClick together with this
            // row's chapter adapter, so the menu edits that adapter's list.
            childAdapter.i11i1((adapter, view, position) -> onChildItemClick(childAdapter, adapter, view, position));
        } else {
            //隐藏子项
            holder.recyclerView.setVisibility(View.GONE);
        }

        // Level 1 marks the cover row, which gets the 封面 label and a hidden iv_edit; any other
        // level is shown as a 章节 with iv_edit visible.
        if (item.getLevel() == 1) {
            holder.head.setText("封面");
            holder.head.setBackgroundResource(R.mipmap.bg_level_1);
            holder.editIcon.setVisibility(View.GONE);
        } else {
            holder.head.setText("章节");
            holder.head.setBackgroundResource(R.mipmap.bg_level_2);
            holder.editIcon.setVisibility(View.VISIBLE);
        }

        holder.title.setOnClickListener(v -> {
            onTitleClick(item_pos, v);
        });


        // Both the title text and its edit icon open the same retitle dialog for this row's
        // bind-time position.
        holder.titleEditIcon.setOnClickListener(v -> {
            onEditClick(item_pos, v);
        });

    }

    private void onEditClick(int position, View v) {
        showRetitleDialog(position);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTitleClick(int position, View v) {
        showRetitleDialog(position);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a centred dialog that back or an outside tap can dismiss, prefilled with the current
     * title at position; the builder is handed to onRetitleSubmit so it can read the input view
     * again.
     */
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
        ClearEditText input_cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String title = getData().get(position).getTitle();
        input_cet.setText(title);
        builder.show();
    }

    private void onRetitleSubmit(BottomDialog.Builder builder, int outlinePosition, BottomDialog dialog, View v) {
        ClearEditText input_cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String content = input_cet.getText().toString();
        // Input that is blank after trimming keeps the dialog open with a toast; otherwise the
        // untrimmed text is stored, e.g. " Intro " is saved with its spaces.
        if (StringUtil.isEmpty(content.trim())) {
            ToastUtil.showToast(getContext(), "请输入内容");
            return;
        }
        PptOutlineItemBean dataBean = getItem(outlinePosition);
        dataBean.setTitle(content);
        // The bean is written back through setData so the row is refreshed, and edited is set only
        // once the title has been stored.
        setData(outlinePosition, dataBean);
        edited = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 点击章节条目时弹出编辑菜单
     */
    private void onChildItemClick(PptOutlineChapterAdapter chapterAdapter, BaseQuickAdapter adapter, View v, int position) {
        showOutlineEditDialog(position, chapterAdapter);

    }

    private void showOutlineEditDialog(final int position, PptOutlineChapterAdapter subAdapter) {
        BottomDialog.Builder builder = new BottomDialog.Builder(getContext());
        // Back and outside taps are both disabled, so the menu closes only through its own
        // buttons.
        builder.layout(R.layout.dialog_outline_edit)
                .gravity(Gravity.BOTTOM)
                .animStyle(R.style.BottomAnimStyle)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.setClickListener(R.id.tv_add, (dialog, v) -> {
            AppLogger.log("position1===" + "  " + position);
            PptOutlineItemBean item = new PptOutlineItemBean();
            item.setChildren(null);
            item.setLevel(3);
            // Inserts the new level-3 entry right after the tapped one; for the last entry, e.g.
            // position 4 in a list of 5, 4 + 1 is not below 5, so it is appended instead.
            if (position + 1 < subAdapter.getData().size()) {
                subAdapter.addData(position + 1, item);
            } else {
                subAdapter.addData(item);
            }
            for (int i = 0; i < subAdapter.getData().size(); i++) {
                AppLogger.log("tv_add" + "" + subAdapter.getData().get(i));
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            subAdapter.notifyDataSetChanged();
        });
        builder.setClickListener(R.id.tv_add_item, (dialog, v) -> onAddSubTitle(position, subAdapter, dialog, v));
        builder.setClickListener(R.id.tv_delete, (dialog, v) -> onDeleteItem(position, subAdapter, dialog, v));
        builder.setClickListener(R.id.iv_close, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void onDeleteItem(int position, PptOutlineChapterAdapter subAdapter, BottomDialog dialog, View v) {

        AppLogger.log("position3===" + "  " + position);
        PptOutlineItemBean item = subAdapter.getItem(position);

        // An entry whose children list is null goes to L丨丨L at once and skips both checks below.
        if (item.getChildren() == null) {
            subAdapter.L丨丨L(position);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }

        if (item.getChildren() != null) {
            int num = 0;
            // Only children with a non-empty title block the delete; an entry whose children all
            // have empty titles passes this check.
            for (PptOutlineItemBean child : item.getChildren()) {
                if (StringUtil.isNotEmpty(child.getTitle())) {
                    num++;
                }
            }
            if (num > 0) {
                ToastUtil.showToast(getContext(), "当前内容存在下属节点，无法删除");
                return;
            }
        }

        // validNum counts every row in the chapter list, so with 4 rows the delete goes ahead and
        // with 3 or fewer it is refused with a toast.
        int validNum = 0;
        for (PptOutlineItemBean row : subAdapter.getData()) {
            validNum++;
        }
        if (validNum <= 3) {
            ToastUtil.showToast(getContext(), "至少保留 3 个有效章节");
            return;
        }

        subAdapter.L丨丨L(position);

        if (dialog != null) {
            dialog.dismiss();
        }
        subAdapter.notifyDataSetChanged();

    }


    private void onAddSubTitle(int position, PptOutlineChapterAdapter subAdapter, BottomDialog dialog, View v) {
        AppLogger.log("position2===" + "  " + position);
        PptOutlineItemBean item = subAdapter.getItem(position);
        // A missing children list is created first, so the size check and the add below never see
        // null.
        if (item.getChildren() == null) {
            item.setChildren(new ArrayList<>());
        }
        // At most 4 children are allowed; with 4 already there the toast is shown and the dialog
        // stays open.
        if (item.getChildren().size() >= 4) {
            ToastUtil.showToast(getContext(), "最多添加 4 个页面小标题");
            return;
        }
        PptOutlineItemBean subTitle = new PptOutlineItemBean();
        subTitle.setChildren(null);
        subTitle.setLevel(4);
        item.getChildren().add(subTitle);
        // The grown entry is written back and the list refreshed so the chapter row is rebound,
        // and its convert then builds a sub list for the now non-empty children.
        subAdapter.setData(position, item);
        if (dialog != null) {
            dialog.dismiss();
        }
        subAdapter.notifyDataSetChanged();
    }


}
