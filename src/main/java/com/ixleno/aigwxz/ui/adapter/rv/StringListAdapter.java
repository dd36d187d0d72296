/*
 * Lists plain strings and filters them by a case-insensitive substring search. setData keeps a
 * full copy in items, and filter rebuilds the visible data from that copy on each call, so both
 * narrowing and widening the search work.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringListAdapter extends ListAdapter<String> {

    /**
     * 未筛选的完整数据
     */
    private List<String> items = new ArrayList<>();

    public StringListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<String> data) {
        super.setData(data);
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void filter(String search) {
        // Backslashes are removed before quoting, so a\b searches for the literal text ab.
        if (!StringUtil.isEmpty(search)) {
            // 去掉输入中的反斜杠
            search = search.replaceAll("\\\\", "");
        }

        // Clears the shown list only; items still holds every string.
        getData().clear();

        // 在pattern正则中，加个“(?i)”忽略大小写
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(search)));
        // An empty search compiles to "(?i)" with an empty literal, which matches every item, so
        // the whole list comes back.
        for (int i = 0; i < items.size(); i++) {
            // Pattern.quote makes regex characters literal, so a.b matches only the text a.b. The
            // search ab keeps both Tab and ABC.
            if (pattern.matcher(items.get(i)).find()) {
                getData().add(items.get(i));
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StringItemViewHolder();
    }

    private final class StringItemViewHolder extends CommonViewHolder {
        private final TextView nameView;
        private StringItemViewHolder(){
            super(R.layout.item_docu_down_preview_list);
            nameView = findViewById(R.id.tv_name);
        }

        @Override
        public void bind(int position) {
            String name = getItem(position);
            nameView.setText(name);
        }
    }
}
