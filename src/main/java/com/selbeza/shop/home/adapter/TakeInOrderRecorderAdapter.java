/*
 * Lists dine-in order records for viewing only. The card comes from bindTakeIn with the stored
 * tab, and on every row the icon and both buttons of the shared card are turned off.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;

import java.util.List;

/**
 * 堂食订单记录（TakeInOrderRecoderFragment），只查看
 */
public class TakeInOrderRecorderAdapter extends CommonAdapter<Order> {

    private Context context;
    private int tabFlag = 1;

    public TakeInOrderRecorderAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    /** 刷新数据并记下当前的标签 */
    public void setData(int tabFlag, List<Order> list) {
        // Stored before the data so convert uses the new tab for every row.
        this.tabFlag = tabFlag;
        setDatas(list);
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindTakeIn(context, holder, order, tabFlag);
        holder.setVisibly(R.id.chat_iv, View.INVISIBLE);
        // Both buttons are hidden, leaving the row without actions.
        holder.setVisibly(R.id.tv_refuse, View.GONE);
        holder.setVisibly(R.id.tv_takeOrder, View.GONE);
    }
}
