/*
 * Lists document types with a title, a description, a fixed meta label and a one-character badge,
 * and filters them by title. setData keeps a full copy of the items. filter rebuilds the shown
 * list from that copy. bind fills each row and picks the badge background from a three-step cycle
 * based on the row's position.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SubDocumentAdapter extends ListAdapter<TextBean> {
    /**
     * Full copy of the last list given to setData; filter reads from it and writes the matches
     * into getData().
     */
    private List<TextBean> list = new ArrayList<>();


    public SubDocumentAdapter(@NonNull Context context) {
        super(context);

    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        // The copy is cleared and refilled only when data is non-null, so a null list empties it.
        super.setData(data);
        list.clear();
        if(data!=null)
            list.addAll(data);
    }

    /**
     * Unlike the other adapters here, this match is case-sensitive, because the pattern has no
     * "(?i)" flag. Items with an empty title are skipped.
     */
    public void filter(String s) {

        if (!StringUtil.isEmpty(s)) {
            // 去掉输入中的反斜杠
            s = s.replaceAll("\\\\", "");
        }
        getData().clear();


        // Pattern.quote makes regex characters literal, so "a+b" matches only the text "a+b".
        Pattern pattern = Pattern.compile(Pattern.quote(s));

        for (int i = 0; i < list.size(); i++) {
            // Titles that StringUtil treats as empty are skipped before the matcher runs, so such
            // items never appear in a filtered list.
            if (StringUtil.isEmpty(list.get(i).title)) {
                continue;
            }
            TextBean documentInfo = list.get(i);
            if (pattern.matcher(documentInfo.title).find()) {
                getData().add(documentInfo);
            }
        }

        notifyDataSetChanged(); // 更新RecyclerView显示
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubDocumentViewHolder(R.layout.item_sub_document_list);
    }

    private class SubDocumentViewHolder extends CommonViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView bgView;
        private TextView metaView;

        public SubDocumentViewHolder(int layoutResId) {
            super(layoutResId);
            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);
            bgView = findViewById(R.id.tv_bg);
            metaView = findViewById(R.id.tv_meta);

        }

        @Override
        public void bind(int position) {
            titleView.setText(SubDocumentAdapter.this.getItem(position).title);
            // An empty description is replaced by a fixed default line, so the row never shows a
            // blank content area.
            String content = StringUtil.isEmpty(SubDocumentAdapter.this.getItem(position).content) ? "覆盖常见办公场景，适合日常快速套用。" : SubDocumentAdapter.this.getItem(position).content;
            contentView.setText(content);
            metaView.setText("办公助手");
            // The badge shows the first character of the title, or "写" when the title is empty.
            // For example, the title "通知" gives "通".
            String txt = StringUtil.isEmpty(SubDocumentAdapter.this.getItem(position).title) ? "写" : SubDocumentAdapter.this.getItem(position).title.substring(0, 1);
            bgView.setText(txt);

            // Backgrounds cycle in groups of three: positions 0 and 3 use rect_bbdeff_r4, 1 and 4
            // use rect_ffe7b3_r4, and 2 and 5 use rect_ffc2bb_r4. The position is the row's index
            // in the currently shown list, so filtering can change an item's colour.
            int colorIndex = position % 3;
            if (colorIndex == 0) {
                bgView.setBackgroundResource(R.drawable.rect_bbdeff_r4);
            } else if (colorIndex == 1) {
                bgView.setBackgroundResource(R.drawable.rect_ffe7b3_r4);
            } else if (colorIndex == 2) {
                bgView.setBackgroundResource(R.drawable.rect_ffc2bb_r4);
            }
        }
    }
}
