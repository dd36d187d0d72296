/*
 * Backs an AdapterView with two parallel arrays: names gives the row count and each row's text,
 * and icons gives the drawable resource for the same index. Both setters only store references and
 * neither calls notifyDataSetChanged.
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

public class ImageTextAdapter extends BaseAdapter {
    Context context;
    String[] names;
    int[] icons;

    public ImageTextAdapter(Context context){
        this.context = context;
    }

    public void setNames(String[] names){
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null names array yields zero rows. icons is not checked here, so it must be non-null
        // and at least as long as names, or getView throws.
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row brings its cached ViewHolder, so the findViewById lookups run only when a
        // row is first inflated.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_txt,null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.m_name_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Index i of icons pairs with index i of names; e.g. names {"A","B"} with icons {r1,r2}
        // shows A with r1 and B with r2.
        holder.iconView.setImageResource(icons[position]);
        holder.nameView.setText(names[position]);
        return convertView;
    }

    public void setIcons(int[] icons){
        this.icons = icons;
    }

    static class ViewHolder{
        ImageView iconView;
        TextView nameView;
    }
}
