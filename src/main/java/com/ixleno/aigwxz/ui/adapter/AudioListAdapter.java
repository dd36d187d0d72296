/*
 * A ListView adapter for picking and previewing local audio files: getView fills a recycled row
 * with the file name, size and a choice icon, and each row's tap runs onRowClick. The selected
 * index and a playing flag together decide whether a tap means play or pause. The StateListener
 * receives the file URL with that decision; the adapter itself never plays anything.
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
import com.ixleno.aigwxz.callback.StateListener;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;

import java.util.ArrayList;
import java.util.List;

/**
 * Local audio files with single choice. Tapping a row selects it and asks the listener to play its
 * file; tapping the selected row again asks to pause it (onResult(path, true)). -1 means nothing
 * is selected.
 */
public class AudioListAdapter extends BaseAdapter {
    private final Context context;
    private List<Mp3Info> audios = new ArrayList<>();
    private int selectedPosition = -1;
    /**
     * True while the selected row's file is taken to be playing; only onRowClick sets it true, and
     * setSelectedPosition clears it.
     */
    private boolean playing;
    private StateListener stateListener;

    public AudioListAdapter(Context context) {
        this.context = context;
    }

    /** Shows this list (kept, not copied); the screen notifies the change. */
    public void setData(List<Mp3Info> audios) {
        this.audios = audios == null ? new ArrayList<>() : audios;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Moving the selection from outside resets the playing flag, so the next tap on this row asks
     * to play rather than pause; the list is not redrawn here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        playing = false;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public int getCount() {
        return audios.size();
    }

    @Override
    public Mp3Info getItem(int position) {
        return audios.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_txt_word, parent, false);
        }
        ImageView choiceIcon = convertView.findViewById(R.id.m_choice_iv);
        TextView nameView = convertView.findViewById(R.id.m_name_tv);
        TextView sizeView = convertView.findViewById(R.id.m_size_tv);
        Mp3Info item = audios.get(position);
        choiceIcon.setImageResource(position == selectedPosition ? R.mipmap.icon_choice_blue : R.mipmap.icon_unchoose);
        nameView.setText(item.getFileName());
        sizeView.setText(item.getFileSize());
        // Set on every bind because a recycled row would otherwise keep the listener of the
        // position it showed before.
        convertView.setOnClickListener(v -> onRowClick(position));
        return convertView;
    }

    private void onRowClick(int position) {
        // A pause only when the tapped row is already selected and playing: tapping row 2 from -1
        // plays it (false), tapping it again pauses it (true), and a third tap plays it again;
        // tapping row 3 meanwhile plays row 3.
        boolean pause = position == selectedPosition && playing;
        selectedPosition = position;
        playing = !pause;
        notifyDataSetChanged();
        if (stateListener != null) {
            stateListener.onResult(audios.get(position).getUrl(), pause);
        }
    }
}
