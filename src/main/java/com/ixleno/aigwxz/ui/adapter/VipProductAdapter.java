/*
 * Shows membership plans from VipProducts in a ListView-style widget and highlights the plan at
 * selectedPosition. getView reuses rows through a holder stored in the view's tag. For every row
 * it resets the colors and background according to whether the position is selected, builds the
 * plan title from the quantity and title, picks a per-day text from the product name and writes
 * the real price. setProducts only swaps the list reference and selectedPosition is a public
 * field, and neither refreshes the list, so callers must notify the adapter after changing either
 * of them.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.VipProducts;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;

import java.util.List;

public class VipProductAdapter extends BaseAdapter {

    /**
     * Defaults to 0, so the first plan is highlighted until the value is changed. getView compares
     * it with each row's position.
     */
    public int selectedPosition = 0;
    Context context;
    List<VipProducts> products;

    public VipProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        VipViewHolder holder = null;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_vip, null);
            holder = new VipViewHolder();
            holder.layout = v.findViewById(R.id.layout);
            holder.titleView = v.findViewById(R.id.m_time_tv);
            holder.priceView = v.findViewById(R.id.m_price_tv);
            holder.oldPriceView = v.findViewById(R.id.m_old_price_tv);
            holder.unitView = v.findViewById(R.id.m_unit_tv);
            holder.discountView = v.findViewById(R.id.m_discount_tv);
            holder.avgView = v.findViewById(R.id.tv_avg);
            v.setTag(holder);
        } else {
            holder = (VipViewHolder) v.getTag();
        }

        // Every color is set on each bind, so a reused row does not keep the selected look of the
        // plan it showed before.
        int textColor = Color.parseColor("#555555");
        int avgColor = Color.parseColor("#B5B5B5");
        int textSelectedColor = selectedPosition == position ?
                Color.parseColor("#D64331") : ContextCompat.getColor(context, R.color.color222222);
        holder.layout.setBackgroundResource(selectedPosition == position ?
                R.drawable.bg_charge_plan_selected_card : R.drawable.bg_charge_plan_normal_card);

        holder.unitView.setTextColor(textSelectedColor);
        holder.priceView.setTextColor(textSelectedColor);
        holder.titleView.setTextColor(textColor);
        holder.avgView.setTextColor(avgColor);

        holder.oldPriceView.setVisibility(View.GONE);

        // A quantity of 360 or more always shows the lifetime label, whatever the title is. Below
        // that, an empty title is replaced by the quantity followed by a months label, for example
        // quantity 12 with no title shows "12个月会员". A title that is set is shown as it is.
        if (StringUtil.isEmpty(products.get(position).getTitle())) {
            if (products.get(position).getQuantity() >= 360)
                holder.titleView.setText("终身会员");
            else
                holder.titleView.setText(products.get(position).getQuantity() + "个月会员");
        } else {
            if (products.get(position).getQuantity() >= 360) {
                holder.titleView.setText("终身会员");
            } else {
                holder.titleView.setText(products.get(position).getTitle());
            }
        }

        // Product names are matched by substring, and the same "life" check also drives the
        // per-day text below.
        holder.discountView.setVisibility(products.get(position).getProductname().contains("life") ? View.VISIBLE : View.GONE);

        // The checks run in the order life, month, year. A name containing both "month" and "year"
        // therefore gets the month text, and a name containing none of the three gets the
        // limited-offer text.
        if (products.get(position).getProductname().contains("life")) {
            holder.avgView.setText("0.01元/天");
        } else if (products.get(position).getProductname().contains("month")) {
            holder.avgView.setText("1.3元/天");

        } else if (products.get(position).getProductname().contains("year")) {
            holder.avgView.setText("0.3元/天");
        } else {
            holder.avgView.setText("限时优惠");

        }

        // The price is formatted with the pattern #.## through Utils.setFormat, and the
        // struck-through old-price label uses the same real price.
        holder.priceView.setText(Utils.setFormat("#.##", products.get(position).getRealprice()));
        holder.oldPriceView.setText("原价¥" + Utils.setFormat("#.##", products.get(position).getRealprice()));
        // setFlags replaces all of the paint's flags with strike-through, which clears
        // anti-aliasing, so anti-aliasing is switched on again right after.
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceView.getPaint().setAntiAlias(true);

        return v;
    }

    public void setProducts(List<VipProducts> products) {
        // Keeps the caller's list itself rather than a copy, and does not refresh the view.
        this.products = products;
    }

    private static class VipViewHolder {
        LinearLayout layout;
        TextView titleView;
        TextView priceView;
        TextView oldPriceView;
        TextView unitView;
        TextView discountView;
        TextView avgView;
    }
}
