/*
 * Shows preview images in a list, where each item is a string that Glide loads into the row's
 * ImageView.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixleno.aigwxz.R;

import java.util.List;

public class WordPreviewAdapter extends ListAdapter<String> {

    public WordPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<String> data) {
        // Only passes the list on to ListAdapter; unlike the adapters with a search, no filtered
        // copy is kept.
        super.setData(data);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordPreviewViewHolder();
    }

    private final class WordPreviewViewHolder extends CommonViewHolder {
        private final ImageView imageView;
        private WordPreviewViewHolder(){
            super(R.layout.item_word_preview);
            imageView = findViewById(R.id.iv);
        }

        @Override
        public void bind(int position) {
            String data = getItem(position);
            // Glide takes the string as its image source on each bind. Loading into the same view
            // replaces a recycled row's earlier request with the new one.
            Glide.with(getContext()).load(data).into(imageView);
        }
    }

}
