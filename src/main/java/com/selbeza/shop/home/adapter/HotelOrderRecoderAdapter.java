/*
 * Shows hotel order history read-only: rows get the common hotel fields from OrderItemBinder, with
 * the chat icon and both action buttons hidden, while the expand arrow still uses CommonAdapter's
 * item click.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order1;

/**
 * 酒店订单记录（HotelOrderRecoderFragment），只查看
 */
public class HotelOrderRecoderAdapter extends CommonAdapter<Order1> {

    private Context context;

    public HotelOrderRecoderAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, final Order1 order) {
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindHotel(context, holder, order);
        holder.setVisibly(R.id.chat_iv, View.INVISIBLE);
        // Both buttons are hidden on every bind, so no row offers an action.
        holder.setVisibly(R.id.tv_refuse, View.GONE);
        holder.setVisibly(R.id.tv_takeOrder, View.GONE);
    }
}
