/*
 * Lists hotel option choices in a popup: each row shows the OptionContent of the UseRule at that
 * position, and a new row is inflated only when convertView is null.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.home.bean.UseRule;

/**
 * 酒店选项弹窗列表（房间类型、床型、网络、卫浴、楼层、可住人数）
 */
public class HotelPopuAdapter extends PopupListAdapter<UseRule> {

    public HotelPopuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_hotel_popu, null);
        }
        // Recycled rows skip inflation and only get new text.
        TextView name = (TextView) convertView.findViewById(R.id.item_hotel_popu_tv);
        name.setText(data.get(position).getOptionContent());
        return convertView;
    }
}
