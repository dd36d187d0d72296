/*
 * Shows a list of strings as buttons with one selected position highlighted: blue background and
 * white text for the selection, gray background and title color for the rest. The constructor
 * copies the array into an `ArrayList`. `setItems` replaces the contents and refreshes the list,
 * while `setSelectedPosition` only records the position, so the caller must refresh afterward.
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

import java.util.ArrayList;

/**
 * 自定义Adapter adapter_format
 * 
 *
 */
public class FormatAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater = null;
	String[] sourceItems;
	ArrayList items;
	/**
	 * Defaults to 0, so the first item appears selected until told otherwise.
	 */
	private int selectedPosition = 0;

	public FormatAdapter(Context context, String[] items) {
		this.context = context;
		this.sourceItems = items;
		this.items = new ArrayList<>();
		// Copying the elements means that a later `setItems` clearing the list never alters the
		// caller's array.
		for (int i = 0; i < items.length; i++) {
			this.items.add(items[i]);
		}
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			// The inflater is fetched only when a new row must be created; recycled rows just look
			// up their text view again.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_format, null);
			tv = convertView.findViewById(R.id.content_btn);
		} else {
			// find the widget
			tv = (TextView) convertView.findViewById(R.id.content_btn);
		}
		// The `"" +` turns the raw list element into a string for `setText`.
		tv.setText("" + items.get(position));
		// Both branches set the background and the color, so a recycled row never keeps the
		// previous selection styling.
		if (position == selectedPosition) {
			tv.setBackgroundResource(R.drawable.rect_blue_6);
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setBackgroundResource(R.drawable.rect_gray_6);
			tv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
		}
		return convertView;
	}

	/**
	 * For example, passing {"A","B"} clears the old items, adds "A" and "B", then redraws;
	 * `selectedPosition` is left unchanged.
	 */
	public void setItems(String[] contents) {
		items.clear();
		for (int i = 0; i < contents.length; i++) {
			items.add(contents[i]);
		}
		notifyDataSetChanged();
	}
}
