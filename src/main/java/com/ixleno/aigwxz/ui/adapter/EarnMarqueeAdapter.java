/*
 * Supplies the rows for an XMarqueeView, one per EarnInfo entry. The overridden view factory
 * inflates marqueeview_item from the parent's context, and l丨 fills such a view with the head
 * image, name, time and notice of the entry at the given position.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.EarnInfo;
import com.stx.xmarqueeview.LliL_2;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.List;

public class EarnMarqueeAdapter extends LliL_2<EarnInfo> {
    private Context context;
    /**
     *
     * @param datas 数据集
     */
    public EarnMarqueeAdapter(List<EarnInfo> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View ilL1lLl丨(XMarqueeView parent) {
        // Inflating with a null root means the inflater applies no layout params from the layout's
        // root element.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void l丨(View convertView, View view, int position) {
        ImageView headIv = (ImageView) view.findViewById(R.id.m_head_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.m_name_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.m_time_tv);
        TextView noticeTv = (TextView) view.findViewById(R.id.m_notice_tv);
        // head goes to setImageResource, so it holds a drawable resource id, not a URL or path.
        headIv.setImageResource( iiLl丨11LI.get(position).head);
        // The entry at position is fetched again for each field; name, notice and time map
        // one-to-one onto their text views.
        nameTv.setText(iiLl丨11LI.get(position).name);
        noticeTv.setText(iiLl丨11LI.get(position).notice);
        timeTv.setText(iiLl丨11LI.get(position).time);
    }
}
