/*
 * Binds hotel orders waiting for check-in. Rows get the common hotel fields, a print icon and a
 * single confirm-check-in button, while the refuse button is hidden. Print and check-in clicks go
 * to two optional listeners, which receive the row's order and the position from
 * OrderItemBinder.Click.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order1;

/**
 * 酒店待入住订单（HotelWattingFragment）：打印图标和“确认入住”按钮
 */
public class HotelWattingAdapter extends CommonAdapter<Order1> {

    private Context context;
    private OnActionListener actionListener;
    private OnPrintListener printListener;

    public HotelWattingAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, final Order1 order) {
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindHotel(context, holder, order);

        // The print icon has its own listener, separate from the check-in action.
        OrderItemBinder.printIcon(holder, new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                if (printListener != null) {
                    printListener.Print(order, position);
                }
            }
        });

        holder.setVisibly(R.id.tv_refuse, View.GONE);
        // tv_takeOrder is relabelled for check-in. The listener is read at click time, so a null
        // listener makes the click do nothing.
        OrderItemBinder.button(holder, R.id.tv_takeOrder, "确认入住", new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                if (actionListener != null) {
                    actionListener.Action(order, position);
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the check-in confirmation for the order at that position.
     */
    public interface OnActionListener {
        void Action(Order1 order, int position);
    }

    public void setOnPrintListener(OnPrintListener printListener) {
        this.printListener = printListener;
    }

    /**
     * Receives a print request for the order at that position.
     */
    public interface OnPrintListener {
        void Print(Order1 order, int position);
    }
}
