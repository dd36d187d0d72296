/*
 * Lists audio files by name and size, with a single-choice marker. The chosen row is kept only as
 * selectedIndex, a position that getView compares against each row. setMp3List and
 * setSelectedIndex just store values, so the caller must refresh the list for a change to appear.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;

import java.util.List;

public class Mp3ListAdapter extends BaseAdapter {

    Context context;
    List<Mp3Info> mp3List;
    /**
     * -1 matches no position, so no row starts out marked.
     */
    public int selectedIndex=-1;

    public Mp3ListAdapter(Context context){
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return mp3List==null ? 0 : mp3List.size();
    }

    @Override
    public Object getItem(int position) {
        return mp3List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Mp3ViewHolder viewHolder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_txt_word, null);
            viewHolder = new Mp3ViewHolder();
            viewHolder.choiceIcon = convertView.findViewById(R.id.m_choice_iv);
            viewHolder.nameView = convertView.findViewById(R.id.m_name_tv);
            viewHolder.sizeView = convertView.findViewById(R.id.m_size_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Mp3ViewHolder) convertView.getTag();
        }

        // Both branches set the icon because a recycled row may still show the icon from the
        // position it last displayed.
        if (selectedIndex==position){
            viewHolder.choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
        }else {
            viewHolder.choiceIcon.setImageResource(R.mipmap.icon_unchoose);
        }

        viewHolder.nameView.setText(mp3List.get(position).getFileName());
        // The value from getFileSize is shown as returned, with no formatting here.
        viewHolder.sizeView.setText(mp3List.get(position).getFileSize());
        return convertView;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public void setMp3List(List<Mp3Info> mp3List) {
        this.mp3List = mp3List;
    }

    static class Mp3ViewHolder {
        ImageView choiceIcon; // 选取或未选择图标
        TextView nameView;
        TextView sizeView; // 文件大小
    }
}
