/*
 * Lists topic entries, each with a title and a centre-cropped image, and filters them by text.
 * setData keeps a full copy in results alongside the shown list. filter rebuilds the shown list
 * from that copy every time, so repeated filters never narrow an already filtered list.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.HomeTopicTypeBean;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicAdapter extends ListAdapter<HomeTopicTypeBean.Result> {

    /**
     * Unfiltered items, refreshed only by setData. filter reads this list and never changes it.
     */
    private List<HomeTopicTypeBean.Result> results = new ArrayList<>();
    public TopicAdapter(Context context) {
        super(context);
    }


    @Override
    public void setData(@Nullable List<HomeTopicTypeBean.Result> data) {
        super.setData(data);
        results.clear();
        // Kept as a separate copy, so clearing the shown list in filter does not empty it.
        if (data != null) results.addAll(data);
    }
    public void filter(String text) {
        // Backslashes are stripped first. A null text is left as it is and becomes the literal
        // "null" below.
        if (!StringUtil.isEmpty(text)) text = text.replaceAll("\\\\", "");
        getData().clear();
        // 按字面文本不区分大小写匹配
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(text)));
        for (int i = 0; i < results.size(); i++) {
            Matcher matcher = pattern.matcher(results.get(i).getName());
            if (matcher.find()) {
                getData().add(results.get(i));
            }
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder();
    }

    private final class TopicHolder extends CommonViewHolder {

        private final TextView titleView;
        private final ImageView iconView;

        private TopicHolder() {
            super(R.layout.item_hot_topics_list);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.iv_icon);
        }

        @Override
        public void bind(int position) {
            HomeTopicTypeBean.Result bean = getItem(position);
            titleView.setText(bean.getName());
            ImageLoader.with(getContext())
                    .centerCrop()
                    .load(bean.getImg())
                    .into(iconView);
        }
    }
}
