/*
 * Lists official-document templates with a title and an icon, and narrows the list by a title
 * search. setData keeps a full copy of the items next to the adapter's own list. filter rebuilds
 * the shown list from that copy, so a search can be widened again without reloading. Rows are
 * built through the ListAdapter holder scheme, with icons loaded through ImageLoader.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.OfficialDocumentTempBean;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OfficialDocumentTempAdapter extends ListAdapter<OfficialDocumentTempBean.Data> {

    public OfficialDocumentTempAdapter(Context context) {
        super(context);
    }

    /**
     * Full, unfiltered copy of the last list given to setData. filter only reads from it, so
     * clearing getData() never loses items.
     */
    private List<OfficialDocumentTempBean.Data> dataList = new ArrayList<>();

    @Override
    public void setData(@Nullable List<OfficialDocumentTempBean.Data> data) {
        // The adapter's list is set first, then the copy is replaced. A null list leaves the copy
        // empty, so a later filter shows nothing.
        super.setData(data);
        dataList.clear();
        if (data != null){
            dataList.addAll(data);
        }
    }

    /**
     * Replaces the shown items with those whose title contains the query as literal text, ignoring
     * case, and keeps their original order.
     */
    public void filter(String s) {

        if (!StringUtil.isEmpty(s)) {
            // 去掉输入中的反斜杠
            s = s.replaceAll("\\\\", "");
        }
        // The shown list is emptied before matching; the loop below refills it from the full copy.
        getData().clear();
        // "(?i)" makes the match case-insensitive, and Pattern.quote makes regex characters
        // literal. For example, the query "a.b" matches the title "xA.By" but not "axb", and an
        // empty query matches every title.
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(s)));


        for (int i = 0; i < dataList.size(); i++) {
            if (pattern.matcher(dataList.get(i).getTitle()).find()) {// 忽略大小写
                getData().add(dataList.get(i));
            }
        }

        // A full refresh is needed because any number of rows may have appeared or disappeared.
        notifyDataSetChanged(); // 更新RecyclerView显示
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfficialDocumentViewHolder();
    }

    private final class OfficialDocumentViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView iconView;

        private OfficialDocumentViewHolder() {
            super(R.layout.item_offlcal_docu_sample_list);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.iv_icon);
        }

        @Override
        public void bind(int position) {
            OfficialDocumentTempBean.Data item = OfficialDocumentTempAdapter.this.getItem(position);
            titleView.setText(item.getTitle());
            ImageLoader.with(OfficialDocumentTempAdapter.this.getContext())
                    .config()
                    .load(item.getIcon())
                    .into(iconView);
        }
    }
}
