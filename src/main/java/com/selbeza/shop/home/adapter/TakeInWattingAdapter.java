/*
 * Lists dine-in orders still waiting, with the card from bindTakeIn, a print icon on every row and
 * at most one action button. The button text depends on the tab and, on tab 1, on the order
 * status. Print and action clicks pass the bound order and the row's position at click time to the
 * screen's listeners.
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
 * 堂食待完成订单（TakeInWattingFragment）：打印图标；当面点单按状态显示“出餐”(8) 或 “线下付款”(0)，
 * 预约点单显示“出餐”
 */
public class TakeInWattingAdapter extends CommonAdapter<Order> {

    private Context context;
    private int tabFlag = 1;
    private OnTakeOrderListener takeOrderListener;
    private OnPrintListener printListener;

    public TakeInWattingAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    /** 刷新数据并记下当前的标签 */
    public void setData(int tabFlag, List<Order> list) {
        this.tabFlag = tabFlag;
        setDatas(list);
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindTakeIn(context, holder, order, tabFlag);

        // Every row gets the print icon, whatever the tab.
        OrderItemBinder.printIcon(holder, new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                if (printListener != null) {
                    printListener.Print(order, position);
                }
            }
        });

        // No refusing at this stage, so the refuse button is always hidden.
        holder.setVisibly(R.id.tv_refuse, View.GONE);
        // null means this row gets no action button.
        String action = null;
        if (tabFlag == 1) {
            // On tab 1, status 8 gives 出餐 and status 0 gives 线下付款. Any other status leaves action
            // null.
            if (order.getOrderStatus() == 8) {
                action = "出餐";
            } else if (order.getOrderStatus() == 0) {
                action = "线下付款";
            }
        } else {
            // Every tab other than 1 shows 出餐 regardless of status.
            action = "出餐";
        }
        if (action != null) {
            // Both texts call the same onTakeOrder, and the listener receives the order, whose
            // status tells the two cases apart.
            OrderItemBinder.button(holder, R.id.tv_takeOrder, action, new OrderItemBinder.Click() {
                @Override
                public void onClick(int position) {
                    if (takeOrderListener != null) {
                        takeOrderListener.onTakeOrder(order, position);
                    }
                }
            });
        } else {
            // Hidden explicitly because a recycled row may still show the button from an earlier
            // order.
            holder.setVisibly(R.id.tv_takeOrder, View.GONE);
        }
    }

    public void setOnTakeOrderListener(OnTakeOrderListener takeOrderListener) {
        this.takeOrderListener = takeOrderListener;
    }

    public interface OnTakeOrderListener {
        void onTakeOrder(Order order, int position);
    }

    public void setOnPrintListener(OnPrintListener printListener) {
        this.printListener = printListener;
    }

    public interface OnPrintListener {
        void Print(Order order, int position);
    }
}
