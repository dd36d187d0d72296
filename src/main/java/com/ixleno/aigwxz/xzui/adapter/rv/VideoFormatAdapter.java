/*
 * Format picker over a BaseQuickAdapter. convert paints each TextBean button blue or grey by
 * whether its position equals selectedPosition. setSelectedPosition moves that index and rebinds
 * the old and new rows, and getSelectedFormat turns the selected title into a lower-case
 * extension.
 */
package com.ixleno.aigwxz.xzui.adapter.rv;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

import java.util.Locale;

/**
 * Output video formats (titles such as "MP4") as buttons with one selected, the first at the start.
 */
public class VideoFormatAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first format is selected before any tap.
     */
    private int selectedPosition = 0;

    public VideoFormatAdapter() {
        super(R.layout.adapter_format);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the two affected rows are rebound; when the position is unchanged, both calls hit
        // the same row, which is harmless.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    /** The selected format as a file extension, e.g. ".mp4"; "" when nothing is selected. */
    public String getSelectedFormat() {
        if (selectedPosition < 0 || selectedPosition >= getData().size()) {
            return "";
        }
        // Locale.ROOT keeps the lower-casing independent of the device language, so the title
        // "MP4" gives ".mp4".
        return "." + getData().get(selectedPosition).title.toLowerCase(Locale.ROOT);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        TextView button = holder.getView(R.id.content_btn);
        button.setText(item.title);
        if (getItemPosition(item) == selectedPosition) {
            button.setBackgroundResource(R.drawable.rect_blue_6);
            button.setTextColor(Color.WHITE);
        } else {
            button.setBackgroundResource(R.drawable.rect_gray_6);
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
    }
}
