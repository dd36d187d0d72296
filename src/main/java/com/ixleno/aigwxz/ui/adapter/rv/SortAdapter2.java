/*
 * Shows SortInfo entries as cards and filters them by title. setData keeps a separate copy of the
 * full list in sorts, and filter rebuilds the adapter's visible data from that copy. Each search
 * therefore starts from everything last set, not from the previous result.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SortAdapter2 extends ListAdapter<SortInfo> {
    public SortAdapter2(@NonNull Context context) {
        super(context);
    }

    List<SortInfo> sorts = new ArrayList<>();

    @Override
    public void setData(@Nullable List<SortInfo> data) {
        super.setData(data);
        // Cleared before copying so the copy mirrors only the latest setData.
        sorts.clear();

        if (data != null) {
            sorts.addAll(data);
        }
    }

    /**
     * Example: text "Ab" keeps titles such as "abc" and "XAB"; empty text quotes to an empty
     * pattern, which find matches everywhere, so every entry comes back.
     */
    public void filter(String text) {
        if (!StringUtil.isEmpty(text)) {
            // Removes every backslash from the search text before matching.
            text = text.replaceAll("\\\\", "");
        }

        // The visible list is emptied in place and refilled below; sorts is a separate list, so
        // clearing here loses no entries.
        getData().clear();

        // the search text is matched literally, case-insensitively
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(text)));

        for (int i = 0; i < sorts.size(); i++) {
            String name = sorts.get(i).title;

            if (pattern.matcher(name).find()) {
                getData().add(sorts.get(i));
            }
        }

        // Full refresh, since the filtered list can differ at any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(R.layout.item_sub_document_list);
    }

    private class SortViewHolder extends CommonViewHolder {

        TextView titleView;
        TextView contentView;
        TextView bgView;
        TextView metaView;

        public SortViewHolder(int resId) {
            super(resId);

            titleView = (TextView) findViewById(R.id.tv_title);
            contentView = (TextView) findViewById(R.id.tv_content);
            bgView = (TextView) findViewById(R.id.tv_bg);
            metaView = (TextView) findViewById(R.id.tv_meta);
        }

        @Override
        public void bind(int position) {
            titleView.setText(getItem(position).title);
            // Falls back to fixed placeholder text when content is empty.
            contentView.setText(StringUtil.isEmpty(getItem(position).content) ? "适合灵感生成、文案扩写和多场景创作。" : getItem(position).content);
            metaView.setText("灵感创作");
            // Badge shows the first character of the title, or a fixed character when the title is
            // empty.
            bgView.setText(StringUtil.isEmpty(getItem(position).title) ? "写" : getItem(position).title.substring(0, 1));

            // Cycles three badge backgrounds by row position: rows 0, 3 and 6 get the first, rows
            // 1, 4 and 7 the second, and so on.
            switch (position % 3) {
                case 0:
                    bgView.setBackgroundResource(R.drawable.rect_bbdeff_r4);
                    break;
                case 1:
                    bgView.setBackgroundResource(R.drawable.rect_ffe7b3_r4);
                    break;
                case 2:
                    bgView.setBackgroundResource(R.drawable.rect_ffc2bb_r4);
                    break;
            }
        }
    }
}
