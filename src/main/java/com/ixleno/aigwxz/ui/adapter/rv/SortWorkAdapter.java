/*
 * Shows SortInfo entries with a title, a description and an icon, and supports live filtering by
 * title. The data-setting override keeps a private copy of every item in items. filter rebuilds
 * the displayed list from that copy, so narrowing and widening the filter both work without
 * reloading.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortWorkAdapter extends BaseQuickAdapter<SortInfo, SortWorkAdapter.SortViewHolder> {
    /**
     * The full unfiltered set, which only the override below refills.
     */
    List<SortInfo> items = new ArrayList<>();

    public SortWorkAdapter() {
        super(R.layout.item_sort_work);
    }

    public void filter(String filter) {
        // Backslashes are removed first. Pattern.quote then treats the rest as literal text, so
        // dots or brackets match only themselves.
        filter = !StringUtil.isEmpty(filter) ? filter.replaceAll("\\\\", "") : filter;
        getData().clear();
        // (?i) makes the match case-insensitive, and find accepts a match anywhere in the title,
        // so "sum" keeps "Summary". An empty filter matches every title and restores the full
        // list.
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(filter)));//匹配对象
        for (int j = 0; j < items.size(); j++) {
            Matcher matched = pattern.matcher(items.get(j).title);
            if (matched.find()) {
                getData().add(items.get(j));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void 丨I丨丨(@Nullable List<SortInfo> data) {
        super.丨I丨丨(data);
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    protected void convert(@NonNull SortWorkAdapter.SortViewHolder holder, SortInfo sortInfo) {
        holder.titleView.setText(sortInfo.title);
        holder.descView.setText(sortInfo.content);
        // The icon is looked up by promptId in the map from Utils, and the load is given a
        // placeholder image.
        ImageLoader.with(getContext()).placeholder(R.mipmap.ic_create_zhi)
                .load(Utils.getWorkSortMap().get(sortInfo.promptId))
                .into(holder.iconView);
    }

    static class SortViewHolder extends BaseViewHolder {

        /**
         * Field initialisers run after super(view), so each view is found once in the item view
         * when the holder is built.
         */
        private final TextView titleView = findView(R.id.title_tv);
        private final TextView descView = findView(R.id.desc_tv);
        private final ImageView iconView = findView(R.id.iv);

        public SortViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
