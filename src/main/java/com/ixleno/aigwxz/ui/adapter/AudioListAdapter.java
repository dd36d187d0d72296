package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleno.aigwxz.callback.StateListener;
import com.ixleno.aigwxz.manager.bean.LocalMusic;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;

import java.util.ArrayList;
import java.util.List;

/**
 * The local audio files, one row each (title and length). Tapping a row selects it and asks the
 * listener to play its file; tapping the playing row again asks for a pause. -1 means nothing is
 * selected.
 */
public class AudioListAdapter extends BaseAdapter {

    private final Context context;
    private List<Mp3Info> data = new ArrayList<>();
    private int selectedPosition = -1;
    private boolean playing;
    private StateListener stateListener;

    public AudioListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Mp3Info> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        playing = false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Mp3Info getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView text = view.findViewById(android.R.id.text1);
        Mp3Info item = getItem(position);
        text.setText(item.getTitle() + "  " + LocalMusic.formatTime(item.getDuration()));
        view.setBackgroundColor(position == selectedPosition ? Color.parseColor("#DCE8FF") : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            boolean pause = position == selectedPosition && playing;
            selectedPosition = position;
            playing = !pause;
            notifyDataSetChanged();
            if (stateListener != null) {
                stateListener.onResult(item.getUrl(), pause);
            }
        });
        return view;
    }
}
