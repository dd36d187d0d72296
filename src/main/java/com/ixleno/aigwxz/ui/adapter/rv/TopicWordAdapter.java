/*
 * Shows topic articles as rows and filters them by title in place. setData both hands the list to
 * the base adapter and copies it into items. filter clears the displayed list and refills it from
 * that copy with the articles whose titles match.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TopicWordBean;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicWordAdapter extends ListAdapter<TopicWordBean.Articles> {
    /**
     * Unfiltered copy of the last list passed to setData.
     */
    private List<TopicWordBean.Articles> items = new ArrayList<>();

    public TopicWordAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<TopicWordBean.Articles> data) {
        // The base adapter keeps the caller's list itself, so the clear and add calls in filter
        // change that same list. items holds a separate copy and is not affected.
        super.setData(data);
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void filter(String filter) {
        // Backslashes are dropped, and the rest is matched literally and case-insensitively
        // anywhere in the title. For example, "ai" keeps a title containing "AI", and an empty
        // filter keeps every article.
        filter = !StringUtil.isEmpty(filter) ? filter.replaceAll("\\\\", "") : filter;
        getData().clear();
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(filter)));//匹配对象
        for (int j = 0; j < items.size(); j++) {
            Matcher matched = pattern.matcher(items.get(j).getTitle());
            if (matched.find()) {
                getData().add(items.get(j));
            }
        }
        // One full refresh is used, since any number of rows may have been removed or restored.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder();
    }

    private final class TopicViewHolder extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder>.CommonViewHolder {
        private final TextView titleView = findViewById(R.id.tv_title);
        private final TextView descView = findViewById(R.id.tv_desc);

        private TopicViewHolder() {
            super(R.layout.item_topic_word_list);
        }

        @Override
        public void bind(int position) {
            TopicWordBean.Articles articles = getItem(position);
            titleView.setText(articles.getTitle());
            descView.setText(articles.getTitle());
        }
    }
}
