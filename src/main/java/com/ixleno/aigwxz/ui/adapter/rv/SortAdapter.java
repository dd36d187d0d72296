/*
 * Lists prompt categories with an icon, a title, a description and a favourite toggle, and filters
 * them by title. Favourites are stored as a JSON list of SortInfo under the SPUtils key
 * "COLLECT_DATA". bind reads that list to draw each star, and toggleCollect rewrites it, refreshes
 * the rows and posts a RefreshEvent on RxBus for other listeners. setData keeps a full copy of the
 * items so that filter can narrow and widen the shown list.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;

import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SortAdapter extends ListAdapter<SortInfo> {
    /**
     * Full copy of the last list given to setData; filter reads from it and refills getData().
     */
    List<SortInfo> sortList = new ArrayList<>();

    public SortAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<SortInfo> data) {
        super.setData(data);
        sortList.clear();
        if (data != null)
            sortList.addAll(data);
    }

    /**
     * Keeps the items whose title contains the query literally, ignoring case, in their original
     * order.
     */
    public void filter(String s) {

        if (!StringUtil.isEmpty(s)) {
            // 去掉输入中的反斜杠
            s = s.replaceAll("\\\\", "");
        }
        getData().clear();
        // "(?i)" plus Pattern.quote gives a literal, case-insensitive search. For example, "ab"
        // matches the title "xAbc".
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(s)));


        for (int i = 0; i < sortList.size(); i++) {
            if (pattern.matcher(sortList.get(i).title).find()) {// 忽略大小写
                getData().add(sortList.get(i));
            }
        }

        notifyDataSetChanged(); // 更新RecyclerView显示
    }


    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(R.layout.adapter_sort);
    }

    protected class SortViewHolder extends ListAdapter<SortInfo>.CommonViewHolder {
        ImageView picView;
        TextView picTextView;
        ImageView collectView;
        TextView sortView;
        TextView tipView;

        public SortViewHolder(int layoutResId) {
            super(layoutResId);
            picView = findViewById(R.id.m_pic_iv);
            picTextView = findViewById(R.id.pic_tv);
            collectView = findViewById(R.id.collect_iv);
            sortView = findViewById(R.id.m_sort_tv);
            tipView = findViewById(R.id.m_tip_tv);
        }

        /**
         * Reads the stored favourites, with "[]" when nothing is saved yet. It removes the item if
         * it is present and adds it otherwise. contains and remove compare by SortInfo.equals, so
         * that method decides what counts as the same favourite.
         */
        private void toggleCollect(SortInfo item,View view){
            List<SortInfo> collectList = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"),SortInfo.class);
            if (collectList.contains(item))
                collectList.remove(item);
            else
                collectList.add(item);

            // Redraws all rows so that each star shows the toggled state. Then the list is saved,
            // and the "refresh" event tells other subscribers to reload "COLLECT_DATA".
            SortAdapter.this.notifyDataSetChanged();
            SPUtils.put("COLLECT_DATA", GsonUtils.beanToJson(collectList));
            RxBus.get().post("refresh", new RefreshEvent("COLLECT_DATA"));

            GravityEngineAutoTrackHelper.trackViewOnClick(view);
        }


        @Override
        public void bind(int position) {
            SortInfo item = SortAdapter.this.getItem(position);

            // The icon comes from the promptId-to-drawable map. An id that is not in the map falls
            // back to icon_head and is logged.
            Integer drawableResId = Utils.getCreateSortMap().get(item.promptId);
            if(null == drawableResId){
                drawableResId=R.mipmap.icon_head;
                AppLogger.error("promptId对应ic异常：：："+item.promptId);
            }
            picView.setImageResource(drawableResId);

            // The listener is replaced on every bind, so a recycled view toggles the item it
            // currently shows.
            collectView.setOnClickListener((v) -> {
                toggleCollect(item,v);
            });

            // The favourites JSON is parsed again for each bound row, so the star reflects what is
            // stored at that moment.
            List<SortInfo> collectList = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"),SortInfo.class);

            if (collectList.contains(item))
                collectView.setImageResource(R.mipmap.ic_collect_checked);
            else
                collectView.setImageResource(R.mipmap.ic_collect_unchecked);

            sortView.setText(item.title);
            tipView.setText(item.content);
        }
    }
}
