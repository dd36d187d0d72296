/*
 * Shows a list of document entries and narrows it with a case-insensitive literal search on
 * titles. setData keeps a private copy of everything passed in, and filterByKeyword rebuilds the
 * displayed list from that copy, so repeated searches never lose entries removed by an earlier
 * one. Each row shows the title, a description with a fixed fallback text, a fixed tag, and a
 * one-character badge whose background cycles through three drawables.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentListAdapter2 extends ListAdapter<DocumentInfoBean> {

    /**
     * Default row layout; the two-argument constructor replaces it, and any replacement must
     * contain the four text view ids that the holder looks up.
     */
    private int layoutRes = R.layout.item_sub_document_list;

    /**
     * Full unfiltered copy. filterByKeyword always searches this, not the displayed list.
     */
    List<DocumentInfoBean> documents = new ArrayList<>();


    public DocumentListAdapter2(Context context) {
        super(context);
    }

    public DocumentListAdapter2(Context context, int res) {
        super(context);
        this.layoutRes = res;
    }

    @Override
    public void setData(@Nullable List<DocumentInfoBean> data) {
        // The copy is refreshed after the base class stores the list; a null list leaves the copy
        // empty, so a later filter shows nothing.
        super.setData(data);
        documents.clear();
        if (data != null) {
            documents.addAll(data);
        }
    }

    public void filterByKeyword(String query) {
        if (!StringUtil.isEmpty(query)) {
            // Backslashes are stripped first, so a\b searches for ab.
            query = query.replaceAll("\\\\", "");
        }
        // The displayed list is emptied in place and then refilled from the copy.
        getData().clear();
        // 按字面文本做不区分大小写的匹配
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(query)));
        for (int i = 0; i < documents.size(); i++) {
            Matcher matcher = pattern.matcher(documents.get(i).title);
            if (matcher.find()) {
                getData().add(documents.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentViewHolder();
    }

    private final class DocumentViewHolder extends CommonViewHolder {

        private final TextView titleView;
        private final TextView contentView;
        private final TextView bgView;
        private final TextView metaView;

        private DocumentViewHolder() {
            super(layoutRes);

            titleView = (TextView) findViewById(R.id.tv_title);
            contentView = (TextView) findViewById(R.id.tv_content);
            bgView = (TextView) findViewById(R.id.tv_bg);
            metaView = (TextView) findViewById(R.id.tv_meta);
        }

        @Override
        public void bind(int position) {
            DocumentInfoBean item = getItem(position);

            titleView.setText(item.title);
            contentView.setText(StringUtil.isEmpty(item.desc) ? "适配正式写作结构，快速生成高质量初稿。" : item.desc);
            metaView.setText("规范模板");
            // The badge is the first character of the title, or a fixed character when the title
            // is empty.
            String titleStr = StringUtil.isEmpty(item.title) ? "写" : item.title.substring(0, 1);
            bgView.setText(titleStr);

            // Example: position 4 gives 4 % 3 = 1 and the second drawable, while positions 0, 3
            // and 6 share the first.
            int colorIndex = position % 3;

            if(colorIndex == 0){
                bgView.setBackgroundResource(R.drawable.rect_bbdeff_r4);
            }else if(colorIndex == 1){
                bgView.setBackgroundResource(R.drawable.rect_ffe7b3_r4);
            }else if(colorIndex == 2){
                bgView.setBackgroundResource(R.drawable.rect_ffc2bb_r4);
            }




        }
    }
}
