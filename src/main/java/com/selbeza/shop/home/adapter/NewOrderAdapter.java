/*
 * Binds new takeaway orders. OrderItemBinder fills the takeaway fields, and the chat icon is
 * hidden. The refuse and accept buttons call two optional listeners with the row's Order and the
 * position that OrderItemBinder.Click supplies; the same pattern is used for hotel new orders,
 * with Order1.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;

/**
 * 外卖新订单（NewOrderFragment）：“拒绝”和“接单”两个按钮
 */
public class NewOrderAdapter extends CommonAdapter<Order> {

    private Context context;
    private OnRefuseListener refuseListener;
    private OnTakeOrderListener takeOrderListener;

    public NewOrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        // The expand arrow uses CommonAdapter's item click handler.
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindTakeOut(context, holder, order);
        holder.setVisibly(R.id.chat_iv, View.INVISIBLE);

        OrderItemBinder.button(holder, R.id.tv_refuse, "拒绝", new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                // Listeners are read at click time, so they can be set after binding; a null
                // listener makes the click do nothing.
                if (refuseListener != null) {
                    refuseListener.Refuse(order, position);
                }
            }
        });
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

    /**
     * Called by the refuse button with the order and its row position.
     */
    public interface OnRefuseListener {
        void Refuse(Order order, int position);
    }

    public void setOnTakeOrderListener(OnTakeOrderListener takeOrderListener) {
        this.takeOrderListener = takeOrderListener;
    }

    /**
     * Called by the accept button with the order and its row position.
     */
    public interface OnTakeOrderListener {
        void onTakeOrder(Order order, int position);
    }
}
