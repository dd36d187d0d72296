/*
 * Shows picture addresses as images, each with a check icon that tells whether the address is in a
 * selection stored through SPUtils as a JSON array under EXTRACT_PIC_SELECT. setData hands the
 * list to the base adapter and also keeps its own copy in copiedPics.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExtractPicAdapter extends ListAdapter<String> {
    /**
     * Second copy of the current data, refilled on every setData call.
     */
    List<String> copiedPics = new ArrayList<>();

    public ExtractPicAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<String> data) {
        super.setData(data);
        // Cleared first so a new list replaces the old entries instead of adding to them; a null
        // list leaves the copy empty.
        copiedPics.clear();
        if (data!=null){
            copiedPics.addAll(data);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(R.layout.adapter_extract_copy_pics);
    }

    private class PicViewHolder extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder>.CommonViewHolder {

        ImageView picView;
        ImageView selectIcon;

        public PicViewHolder(int layoutId) {
            super(layoutId);
            picView = (ImageView) findViewById(R.id.m_pic_iv);
            selectIcon = (ImageView) findViewById(R.id.m_select_iv);
        }

        @Override
        public void bind(int pos) {
            String data = ExtractPicAdapter.this.getItem(pos);

            Glide.with(picView).load(data)
                    .into(picView);

            // The selection is read and parsed again on every bind, so changes saved elsewhere
            // show up the next time a row is bound. When nothing is stored, the default "[]" gives
            // an empty list and the row shows as unselected.
            String json = (String) SPUtils.get("EXTRACT_PIC_SELECT", "[]");
            List<String> seList = GsonUtils.jsonToList(json, String.class);
            // Matching uses exact string equality with this row's address.
            if (seList.contains(data)) {
                selectIcon.setImageResource(R.mipmap.icon_step_write_keyword_selected_c);
            } else {
                selectIcon.setImageResource(R.mipmap.icon_step_write_keyword_unselect_c);
            }
        }
    }
}
