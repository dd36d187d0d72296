package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.Bills;

import java.util.List;

/**
 * 自定义Adapter bill
 * 
 *
 */
public class BillListAdapter extends BaseAdapter {
	Context context;
	List<Bills.HistoryBean> bills;

	public BillListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reports 0 until setBills has supplied a list.
		return bills == null ? 0 : bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder countHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
			countHolder = new BillViewHolder();
			countHolder.descText = convertView.findViewById(R.id.desc);
			countHolder.tradeText = convertView.findViewById(R.id.trade);
			countHolder.coinsText = convertView.findViewById(R.id.coins);
			countHolder.typeText = convertView.findViewById(R.id.type_tv);
			countHolder.typeTextColors = countHolder.typeText.getTextColors();
			countHolder.typeBackground = countHolder.typeText.getBackground();
			countHolder.tipText = convertView.findViewById(R.id.m_tip_tv);
			countHolder.descText = convertView.findViewById(R.id.desc);
			countHolder.descText = convertView.findViewById(R.id.desc);
			countHolder.descText = convertView.findViewById(R.id.desc);
			convertView.setTag(countHolder);
		} else {
			countHolder = (BillViewHolder) convertView.getTag();
		}
		// The type string must be numeric, or parseInt throws NumberFormatException during
		// binding.
		int type = Integer.parseInt(bills.get(position).getType());
		// Recycled rows may have had the amount hidden by type 15, so it is made visible again
		// before the switch.
		countHolder.coinsText.setVisibility(View.VISIBLE);
		countHolder.typeText.setTextColor(countHolder.typeTextColors);
		countHolder.typeText.setBackground(countHolder.typeBackground);
		// Types 12–14 show the fee with "元" and a styled invoice tag. Type 15 hides the amount.
		// Type 18 shows the fee with "元". Any other type shows the raw fee with no unit.
		switch (type) {
			case 12:
			case 13:
			case 14:
				countHolder.coinsText.setText(bills.get(position).getFee() + "元");
				countHolder.typeText.setText("开发票");
				countHolder.typeText.setTextColor(ContextCompat.getColor(context, R.color.white));
				countHolder.typeText.setBackgroundResource(R.drawable.rect_theme_7);
				break;
			case 15:
				countHolder.coinsText.setVisibility(View.GONE);
				countHolder.typeText.setText("会员导出");
				break;
			case 18:
				countHolder.coinsText.setText(bills.get(position).getFee() + "元");
				countHolder.typeText.setText("真人配音");
				break;
			default:
				countHolder.coinsText.setText(bills.get(position).getFee());
				countHolder.typeText.setText("客服更新");
				break;
		}
		countHolder.descText.setText(bills.get(position).getDescription());
		countHolder.tradeText.setText("流水号:"
				+ bills.get(position).getTradeno()
				+ "\n"
				+ bills.get(position).getTime());
		return convertView;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list after setting bills.
	 */
	public void setBills(List<Bills.HistoryBean> bills) {
		this.bills = bills;
	}

	static class BillViewHolder {
		TextView descText;
		TextView tradeText;
		TextView coinsText;
		TextView tipText;
		TextView typeText;
		ColorStateList typeTextColors;
		Drawable typeBackground;
	}

}
