/*
 * A grid adapter for a creation form's fixed choices: setData replaces the option array and
 * redraws, and getView styles each button by comparing its position with the public
 * selectedPosition that the screen writes. Selection is kept only as an index, and setData does
 * not reset it, so it keeps its value even when the new array is shorter.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixleno.aigwxz.R;

/**
 * Fixed options of a creation form shown as a grid of buttons, the selected one highlighted. The
 * first option starts selected, as the form stores it as the default.
 */
public class OptionAdapter2 extends BaseAdapter {
    private final Context context;
    private String[] options = new String[0];
    /** Written by the screen when an option is tapped; it notifies the change itself. */
    public int selectedPosition = 0;

    public OptionAdapter2(Context context) {
        this.context = context;
    }

    public void setData(String[] options) {
        // A null array shows an empty grid instead of failing in getCount.
        this.options = options == null ? new String[0] : options;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public String getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_format, parent, false);
        }
        TextView button = convertView.findViewById(R.id.content_btn);
        button.setText(options[position]);
        // Both branches set the background and the text colour, since a recycled button keeps
        // whatever styling its last position gave it.
        if (position == selectedPosition) {
            button.setBackgroundResource(R.drawable.rect_blue_6);
            button.setTextColor(Color.WHITE);
        } else {
            button.setBackgroundResource(R.drawable.rect_gray_6);
            button.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        return convertView;
    }
}
