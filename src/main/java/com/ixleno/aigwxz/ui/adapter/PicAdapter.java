/*
 * Shows one image per row of an AdapterView from a list of strings handed to ImageLoader. Each row
 * has a close icon that reports its position to an ItemsClickListener. The adapter removes nothing
 * itself: the listener decides what a close tap does, and the caller must update pics and refresh
 * the adapter.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    Context context;
    List<String> pics;

    ItemsClickListener listener;
    public PicAdapter(Context context) {
        this.context = context;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be shown before setPics is called.
        return null == pics ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PicViewHolder holder;

        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            holder = new PicViewHolder();
            holder.picImage = view.findViewById(R.id.m_pic_iv);
            holder.closeIcon = view.findViewById(R.id.m_close_iv);
            view.setTag(holder);
        } else {
            holder = (PicViewHolder) view.getTag();
        }

        // Visibility is reset on every bind, so a recycled row always shows its close icon.
        holder.closeIcon.setVisibility(View.VISIBLE);

        // Each string in pics is used as the load source, decoded as a bitmap into the row's image
        // view.
        ImageLoader.with(context).asBitmap().load(pics.get(position)).into(holder.picImage);

        // A new listener on each bind captures this row's position and replaces the one from the
        // view's previous use.
        holder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemsClickListener must be called before any close tap, because the
                // listener is called here without a null check.
                listener.onItemsClick(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        return view;
    }

    public void setOnItemsClickListener(ItemsClickListener listener) {
        this.listener = listener;
    }

    static class PicViewHolder {
        ImageView picImage;

        ImageView closeIcon;
    }
}
