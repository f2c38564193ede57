/*
 * Lists new dine-in orders using OrderItemBinder.bindTakeIn for the card and adds a refuse and an
 * accept button to every row. The tab stored by setData picks the card layout, table or booking,
 * while the buttons are the same on both tabs. Each click passes the bound order and the row's
 * current position to the listener set by the screen, or does nothing if no listener is set.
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
 * 堂食新订单（TakeInNewOrderFragment）。tabFlag 1 当面点单、2 预约点单：“拒绝”和“接单”
 * （两种订单都经 ReplyBookOrder 拒绝）
 */
public class TakeInNewOrderAdapter extends CommonAdapter<Order> {

    private Context context;
    /**
     * Stays 1 until setData passes another tab. bindTakeIn treats any value other than 2 like 1.
     */
    private int tabFlag = 1;
    private OnRefuseListener refuseListener;
    private OnTakeOrderListener takeOrderListener;

    public TakeInNewOrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    /** 刷新数据并记下当前的标签 */
    public void setData(int tabFlag, List<Order> list) {
        // convert reads tabFlag for each row, so it is stored before the list is handed over.
        this.tabFlag = tabFlag;
        setDatas(list);
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindTakeIn(context, holder, order, tabFlag);
        // This list has no print icon. INVISIBLE keeps the icon's space.
        holder.setVisibly(R.id.chat_iv, View.INVISIBLE);

        OrderItemBinder.button(holder, R.id.tv_refuse, "拒绝", new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                // The listener field is read at click time, so one set after binding still
                // receives the click.
                if (refuseListener != null) {
                    refuseListener.Refuse(order, position);
                }
            }
        });
        // The accept button goes to a separate listener from refuse, and both receive the same
        // order and position.
        OrderItemBinder.button(holder, R.id.tv_takeOrder, "接单", new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                if (takeOrderListener != null) {
                    takeOrderListener.onTakeOrder(order, position);
                }
            }
        });
    }

    public void setOnRefuseListener(OnRefuseListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public interface OnRefuseListener {
        void Refuse(Order order, int position);
    }

    public void setOnTakeOrderListener(OnTakeOrderListener takeOrderListener) {
        this.takeOrderListener = takeOrderListener;
    }

    public interface OnTakeOrderListener {
        void onTakeOrder(Order order, int position);
    }
}
