/*
 * Shows AI drawing records as a list of images, using BaseQuickAdapter with its own view holder
 * type. Each bind loads the record's image URL into the holder's cached ImageView, cropped to fill
 * it.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.LliL.iiLlu4e2811LI.u4e28Lll.iiIlLlIIl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.RecordAIDrawResult;
import com.ixleno.baseutils.image.ImageLoader;

public class AiDrawRecordAdapter extends BaseQuickAdapter<RecordAIDrawResult.DataDTO,
        AiDrawRecordAdapter.AiDrawViewHolder> implements iiIlLlIIl {

    public AiDrawRecordAdapter() {
        // Every row inflates this one layout, and the holder expects it to contain
        // round_image_view.
        super(R.layout.item_history_records_ai_draw);
    }

    @Override
    protected void convert(@NonNull AiDrawRecordAdapter.AiDrawViewHolder holder, RecordAIDrawResult.DataDTO item)
    {
        ImageLoader.with(getContext()).centerCrop().load(item.getUrl()).into(holder.imageView);
    }

    static class AiDrawViewHolder extends BaseViewHolder {

        private final ImageView imageView;

        public AiDrawViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is found once per holder, so convert reuses it instead of searching the
            // layout on every bind.
            imageView = findView(R.id.round_image_view);
        }
    }
}
