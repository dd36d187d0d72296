/*
 * Lists `SortInfo` entries with an icon, title, tip and a collect toggle, and supports searching
 * by title. `setData` keeps the given list as the displayed list and a copy in `allSorts`;
 * `filter` rebuilds the displayed list from that copy. The collected set is stored as JSON under
 * "COLLECT_DATA" through `SPUtils`. Each bind reads it to choose the toggle icon, and each toggle
 * reads, edits and writes it back, then posts a "refresh" event on `RxBus` so other screens can
 * reload.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;

import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 自定义Adapter adapter_sort
 * 
 *
 */
public class SortListAdapter extends BaseAdapter {
	Context context;
	List<SortInfo> sortList;
	/**
	 * The unfiltered snapshot that `filter` searches, so narrowing the display never loses
	 * entries.
	 */
	List<SortInfo> allSorts = new ArrayList<>();

	public SortListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return sortList == null ? 0 : sortList.size();
	}

	@Override
	public Object getItem(int position) {
		return sortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder sortViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sort, null);
			sortViewHolder = new SortViewHolder();
			sortViewHolder.picImage = convertView.findViewById(R.id.m_pic_iv);
			sortViewHolder.picText = convertView.findViewById(R.id.pic_tv);
			sortViewHolder.collectImage = convertView.findViewById(R.id.collect_iv);
			sortViewHolder.sortText = convertView.findViewById(R.id.m_sort_tv);
			sortViewHolder.tipText = convertView.findViewById(R.id.m_tip_tv);
			convertView.setTag(sortViewHolder);
		} else {
			sortViewHolder = (SortViewHolder) convertView.getTag();
		}
		SortInfo sortInfo = sortList.get(position);
		// The listener is reassigned on every bind because rows are recycled; otherwise a reused
		// row would toggle the entry it showed before.
		sortViewHolder.collectImage.setOnClickListener(v -> {
			toggleCollect(sortInfo, v);
		});
		// The stored JSON is parsed again for each row, and `contains` relies on `SortInfo`'s
		// `equals` to match a stored entry against a listed one.
		List<SortInfo> collectSortList = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
		if (collectSortList.contains(sortInfo)) {
			sortViewHolder.collectImage.setImageResource(R.mipmap.ic_collect_checked);
		} else {
			sortViewHolder.collectImage.setImageResource(R.mipmap.ic_collect_unchecked);
		}
		sortViewHolder.sortText.setText(sortInfo.title);
		sortViewHolder.tipText.setText(sortInfo.content);
		// Icons are looked up by `promptId`; an unmapped id logs a warning and falls back to
		// `icon_head`.
		Integer iconRes = Utils.getCreateSortMap().get(sortInfo.promptId);
		if (iconRes == null) {
			AppLogger.warn("promptId对应ic异常：：：" + sortInfo.promptId);
			iconRes = R.mipmap.icon_head;
		}
		sortViewHolder.picImage.setImageResource(iconRes);
		return convertView;
	}

	/**
	 * Flips membership in the stored list: with [A] stored, tapping B stores [A,B], and tapping A
	 * then stores [B].
	 */
	private void toggleCollect(SortInfo sortInfo, View v) {
		String dataString = (String) SPUtils.get("COLLECT_DATA", "[]");
		List<SortInfo> collectSortList = GsonUtils.jsonToList(dataString, SortInfo.class);
		if (collectSortList.contains(sortInfo)) {
			collectSortList.remove(sortInfo);
		} else {
			collectSortList.add(sortInfo);
		}
		// The refresh lets the rows redraw their collect icons from the stored list, and the bus
		// event tells listeners outside this adapter.
		notifyDataSetChanged();
		SPUtils.put("COLLECT_DATA", GsonUtils.beanToJson(collectSortList));
		RxBus.get().post("refresh", new RefreshEvent("COLLECT_DATA"));
		GravityEngineAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * `sortList` is the caller's own list, so `filter` clears and refills that list; `allSorts` is
	 * a separate copy that keeps the full set. `setData` must be called before `filter`.
	 */
	public void setData(List<SortInfo> list) {
		this.sortList = list;
		allSorts.clear();
		allSorts.addAll(list);
	}

	/**
	 * Strips backslashes, then does a case-insensitive literal search within each title. For
	 * example, "ab" matches "My AB note", and empty text matches every title, which restores the
	 * full list.
	 */
	public void filter(String text) {
		if (!StringUtil.isEmpty(text)) {
			text = text.replaceAll("\\\\", ""); //处理特殊字符串
		}
		sortList.clear();
		// `Pattern.quote` makes characters such as "." or "*" match literally rather than as regex
		// syntax.
		Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(text))); //建立模式寻找对象
		for (int i = 0; i < allSorts.size(); i++) {
			if (pattern.matcher(allSorts.get(i).title).find())
				sortList.add(allSorts.get(i));
		}
		notifyDataSetChanged();
	}


	static class SortViewHolder {
		ImageView picImage;
		TextView picText;
		ImageView collectImage;
		TextView sortText;
		TextView tipText;
	}
}
