/*
 * Shows topic types, each with a name and a remotely loaded icon, and filters them live by name.
 * setData mirrors the list into results. filter clears the adapter's visible data and refills it
 * with the entries of results whose name contains the search text, ignoring case, then redraws
 * every row.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.core.util.AppLogger;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.HomeTopicTypeBean;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TopicTypeAdapter extends ListAdapter<HomeTopicTypeBean.Result> {


    /**
     * Full copy of the last list given to setData; filter reads only this, never the visible data.
     */
    private List<HomeTopicTypeBean.Result> results = new ArrayList<>();
    public TopicTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<HomeTopicTypeBean.Result> data) {
        super.setData(data);

        results.clear();

        if (data != null)
            results.addAll(data);
    }

    public void filter(String text) {
        if (!StringUtil.isEmpty(text)) {
            // Backslashes are stripped before the text is quoted for matching.
            text = text.replaceAll("\\\\", "");
        }

        getData().clear();

        // the search text is matched literally, case-insensitively
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(text)));

        for (int i = 0; i < results.size(); i++) {
            String name = results.get(i).getName();

            // find looks for the text anywhere in the name, e.g. "cat" matches "Category".
            if (pattern.matcher(name).find()) {
                getData().add(results.get(i));
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder();
    }

    private final class TopicViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView iconView;

        private TopicViewHolder() {
            super(R.layout.item_offlcal_docu_sample_list);

            titleView = (TextView) findViewById(R.id.tv_title);
            iconView = (ImageView) findViewById(R.id.iv_icon);
        }

        @Override
        public void bind(int position) {

            // Logs the position on each bind.
            AppLogger.log("OfficialDocuSampleRVAdapter---" + position);
            HomeTopicTypeBean.Result result = getItem(position);

            titleView.setText(result.getName());
            // Loads the icon from the item's image address with the loader's default request
            // settings.
            ImageLoader.with(getContext()).defaultRequest().load(result.getImg()).into(iconView);

        }
    }
}
