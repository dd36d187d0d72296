/*
 * Drives an expandable menu with one row per entry in titles. In any viewMode other than 1,
 * tapping a row's header opens its detail panel and closes any other open panel. The detail text
 * comes from the ShareInfo at the same index in items. expandedStates records which position is
 * open; each header click updates it and calls notifyDataSetChanged, so getView redraws every row
 * from that map. The detail panel's link starts a screen chosen by the entry's tag. Every position
 * that can expand therefore needs an entry in items at the same index.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ShareInfo;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;
import com.ixleno.aigwxz.xzui.activity.mine.BillsActivity;
import com.ixleno.aigwxz.xzui.activity.mine.UserInfoActivity;
import com.ixleno.aigwxz.xzui.activity.personal.HistoryActivity;

import java.util.HashMap;
import java.util.List;

public class PersonalMenuAdapter extends BaseAdapter {
    String[] titles;
    /**
     * A value of 1 hides every detail panel and attaches no header click listener; any other value
     * enables expand and collapse.
     */
    int viewMode;

    Context context;

    /**
     * Maps a position to whether its detail panel is shown, and a missing key means collapsed. At
     * most one key holds true, because expanding a row clears the map first.
     */
    HashMap<Integer, Boolean> expandedStates = new HashMap<>();

    List<ShareInfo> items;

    public PersonalMenuAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ShareInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count follows titles, not items; items is read only for expanded rows.
        return null == titles ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final MenuViewHolder holder;

        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);

            holder = new MenuViewHolder();
            holder.nameText = view.findViewById(R.id.m_name_tv);
            holder.arrowIcon = view.findViewById(R.id.m_arrow_iv);
            holder.infoLayout = view.findViewById(R.id.m_info_ll);
            holder.detailLayout = view.findViewById(R.id.layout);
            holder.objectiveText = view.findViewById(R.id.m_objective_tv);
            holder.sceneText = view.findViewById(R.id.m_scene_tv);
            holder.collectNumText = view.findViewById(R.id.m_collect_num_tv);
            holder.lookText = view.findViewById(R.id.m_look_tv);
            view.setTag(holder);
        } else {
            holder = (MenuViewHolder) view.getTag();
        }
        holder.nameText.setText(titles[position]);
        if (viewMode == 1) {
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            // The null check avoids unboxing a missing key, so only an explicit true expands the
            // row.
            if (expandedStates.get(position) != null && expandedStates.get(position)) {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_down_gray);

                holder.objectiveText.setText(items.get(position).channel);
                holder.sceneText.setText(items.get(position).content);
                // For these two tags the count line is hidden, and every other tag shows remark
                // there. tag must be non-null, since equals is called on it.
                if (items.get(position).tag.equals("peiyin") || items.get(position).tag.equals("consume")) {
                    holder.collectNumText.setVisibility(View.GONE);
                } else {
                    holder.collectNumText.setVisibility(View.VISIBLE);
                    holder.collectNumText.setText(items.get(position).remark);
                }

                // A new listener is created on each bind so it captures this row's current
                // position, not the position the recycled view held before.
                holder.lookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // A tag that matches no branch starts nothing, but the click is still
                        // tracked below.
                        if (items.get(position).tag.equals("userinfo_phone") || items.get(position).tag.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        } else if (items.get(position).tag.equals("peiyin")){
                            intent.setClass(context, HomeActivity.class);
                            intent.putExtra("index",0);
                            context.startActivity(intent);
                        } else if (items.get(position).tag.equals("consume")) {
                            //查看消费记录
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        } else if (items.get(position).tag.equals("history")) {
                            //查看历史记录
                            intent.setClass(context, HistoryActivity.class);
                            // The entry's author is passed to HistoryActivity under the extra
                            // named key.
                            intent.putExtra("key",items.get(position).author);
                            context.startActivity(intent);
                        }
                        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });

            } else {
                holder.detailLayout.setVisibility(View.GONE);
                holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_right_gray);
            }

            // This is attached only outside mode 1, so in mode 1 the headers cannot be clicked
            // open.
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an open row closes it. Tapping a closed row clears the map and then
                    // opens that row. Example: with row 2 open, tapping row 5 leaves only 5 mapped
                    // to true.
                    if (expandedStates.get(position) != null && expandedStates.get(position)) {
                        expandedStates.put(position, false);
                    } else {
                        expandedStates.clear();
                        expandedStates.put(position, true);
                    }
                    // A full redraw is needed because opening one row can close a different row.
                    notifyDataSetChanged();
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
        return view;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    static class MenuViewHolder {
        TextView nameText;
        ImageView arrowIcon;

        LinearLayout infoLayout;
        LinearLayout detailLayout;
        TextView objectiveText;
        TextView sceneText;
        TextView collectNumText;
        TextView lookText;
    }
}
