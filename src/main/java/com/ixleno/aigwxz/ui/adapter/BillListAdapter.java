/*
 * Binds a list of bill history entries to list rows. `setBills` supplies the list, `getCount`
 * reports its size, and `getView` inflates or reuses a row, then fills it from the entry at that
 * position. Row widgets are cached in a `BillViewHolder` stored as the view's tag. The type
 * label's original colors and background are captured once when the row is inflated, so each
 * rebind can restore them before the numeric type decides what the row shows.
 */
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
		// A list that has not been set counts as empty, so the adapter can be attached before
		// `setBills` is called.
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
		BillViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
			holder = new BillViewHolder();
			holder.descText = convertView.findViewById(R.id.desc);
			holder.tradeText = convertView.findViewById(R.id.trade);
			holder.coinsText = convertView.findViewById(R.id.coins);
			holder.typeText = convertView.findViewById(R.id.type_tv);
			// The layout's default label style is saved here so later rebinds can undo the
			// white-on-theme styling that types 12 to 14 apply.
			holder.typeTextColors = holder.typeText.getTextColors();
			holder.typeBackground = holder.typeText.getBackground();
			holder.tipText = convertView.findViewById(R.id.m_tip_tv);
			holder.descText = convertView.findViewById(R.id.desc);
			holder.descText = convertView.findViewById(R.id.desc);
			holder.descText = convertView.findViewById(R.id.desc);
			// Storing the holder as the tag lets recycled rows skip the `findViewById` lookups.
			convertView.setTag(holder);
		} else {
			holder = (BillViewHolder) convertView.getTag();
		}
		// The type arrives as a string and is parsed here; a non-numeric value throws
		// `NumberFormatException`.
		int type = Integer.parseInt(bills.get(position).getType());
		// Rows are recycled, so visibility, color and background are reset on every bind;
		// otherwise a row reused after type 15 would stay hidden, or one reused after type 13
		// would keep the invoice styling.
		holder.coinsText.setVisibility(View.VISIBLE);
		holder.typeText.setTextColor(holder.typeTextColors);
		holder.typeText.setBackground(holder.typeBackground);
		// For example, type "13" shows the fee plus "元" and the label "开发票" in white on
		// `rect_theme_7`, while "15" hides the amount and keeps the default label style.
		switch (type) {
			case 12:
			case 13:
			case 14:
				holder.coinsText.setText(bills.get(position).getFee() + "元");
				holder.typeText.setText("开发票");
				holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.white));
				holder.typeText.setBackgroundResource(R.drawable.rect_theme_7);
				break;
			case 15:
				holder.coinsText.setVisibility(View.GONE);
				holder.typeText.setText("会员导出");
				break;
			case 18:
				holder.coinsText.setText(bills.get(position).getFee() + "元");
				holder.typeText.setText("真人配音");
				break;
			default:
				// Unlike the other cases, no "元" suffix is appended here.
				holder.coinsText.setText(bills.get(position).getFee());
				holder.typeText.setText("客服更新");
				break;
		}
		holder.descText.setText(bills.get(position).getDescription());
		// The trade number and the time are shown on two lines of one text view.
		holder.tradeText.setText("流水号:"
				+ bills.get(position).getTradeno()
				+ "\n"
				+ bills.get(position).getTime());
		return convertView;
	}

	/**
	 * Stores the list by reference without notifying, so the caller must call
	 * `notifyDataSetChanged` afterward for the rows to update.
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
