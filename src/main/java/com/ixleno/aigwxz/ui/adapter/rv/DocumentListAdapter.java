/*
 * Lists document download entries and narrows them by a keyword. setData stores a private copy of
 * the full list in items alongside the adapter's own data. filterByKeyword rebuilds the visible
 * data from that copy on each call, so repeated searches never lose entries. Each row is inflated
 * from layoutRes, which either constructor sets, and shows only the entry's type name.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentDownloadBean;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DocumentListAdapter extends ListAdapter<DocumentDownloadBean> {
    /**
     * 未筛选的完整数据
     */
    private List<DocumentDownloadBean> items = new ArrayList<>();
    /**
     * Default row layout. The two-argument constructor replaces it after super(context) returns.
     */
    private int layoutRes = R.layout.item_document_list;

    public DocumentListAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the data into items so filterByKeyword can rebuild from the full list.
     */
    @Override
    public void setData(@Nullable List<DocumentDownloadBean> data) {
        super.setData(data);
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void filterByKeyword(String search) {
        // Backslashes are removed before compiling, so an input like a\d becomes the plain pattern
        // ad.
        if (!StringUtil.isEmpty(search)) {
            // 去掉输入中的反斜杠
            search = search.replaceAll("\\\\", "");
        }
        Pattern pattern;
        try {
            // The search is compiled as a regular expression, unquoted and case-sensitive. If its
            // syntax is invalid, the method returns and the shown list stays as it was.
            pattern = Pattern.compile(search);
        } catch (PatternSyntaxException e) {
            return;
        }
        // Clears only the visible list; items keeps the full set for the rebuild below.
        getData().clear();
        for (int i = 0; i < items.size(); i++) {
            // Entries whose type name StringUtil treats as empty are skipped for every search.
            if(StringUtil.isEmpty(items.get(i).getTypeName()))
                continue;
            DocumentDownloadBean item = items.get(i);
            // find matches anywhere in the name: rep keeps Weekly report but not Report, because
            // case counts.
            if (pattern.matcher(item.getTypeName()).find()) {
                getData().add(item);
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentViewHolder();
    }

    public DocumentListAdapter(Context context, int resId) {
        super(context);
        this.layoutRes = resId;
    }

    private final class DocumentViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private DocumentViewHolder(){
            super(DocumentListAdapter.this.layoutRes);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.tv_portal);
        }

        @Override
        public void bind(int position) {
            DocumentDownloadBean bean = getItem(position);
            titleView.setText(bean.getTypeName());
        }
    }
}
