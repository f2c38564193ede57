/*
 * Lists take-out order records with the card from OrderItemBinder.bindTakeOut and adds controls
 * that depend on the tab. The tab stored by setDatas decides whether the print icon and the action
 * button appear, and what the button says. Clicks go to the OnActionListener or OnPrintListener
 * that the screen set, with the bound order and the row's position at click time.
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
 * 外卖订单记录（OrderRecoderFragment）。tabFlag 8 待出餐：“出餐”按钮和打印图标；
 * 10 配送中：“配送完成”按钮；2 已完成：只查看
 */
public class OrderRecoderListAdapter extends CommonAdapter<Order> {

    private Context context;
    /**
     * Stays 8 until setDatas passes another tab.
     */
    private int tabFlag = 8;
    private OnActionListener actionListener;
    private OnPrintListener printListener;

    public OrderRecoderListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    /** 刷新数据并记下当前的标签 */
    public void setDatas(List<Order> datas, int tabFlag) {
        // convert reads tabFlag for each row, so it is stored before the new data is handed over.
        this.tabFlag = tabFlag;
        setDatas(datas);
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        // Clicks on rl_toDown_iv go to the handler returned by getOnItemClick.
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindTakeOut(context, holder, order);

        // This list never offers refusing, so the refuse button of the shared card is hidden on
        // every row.
        holder.setVisibly(R.id.tv_refuse, View.GONE);
        if (tabFlag == 8) {
            OrderItemBinder.printIcon(holder, new OrderItemBinder.Click() {
                @Override
                public void onClick(int position) {
                    // The field is read when the click happens, so a listener set after binding
                    // still receives it. With none set, the click does nothing.
                    if (printListener != null) {
                        printListener.Print(order, position);
                    }
                }
            });
        } else {
            // INVISIBLE, not GONE, so the icon's space stays in the layout.
            holder.setVisibly(R.id.chat_iv, View.INVISIBLE);
        }

        // Tab 8 gives 出餐 and tab 10 gives 配送完成. Any other tab, such as 2, hides the button.
        if (tabFlag == 8 || tabFlag == 10) {
            OrderItemBinder.button(holder, R.id.tv_takeOrder, tabFlag == 8 ? "出餐" : "配送完成", new OrderItemBinder.Click() {
                @Override
                public void onClick(int position) {
                    if (actionListener != null) {
                        actionListener.Action(order, position);
                    }
                }
            });
        } else {
            holder.setVisibly(R.id.tv_takeOrder, View.GONE);
        }
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnActionListener {
        void Action(Order order, int position);
    }

    public void setOnPrintListener(OnPrintListener printListener) {
        this.printListener = printListener;
    }

    public interface OnPrintListener {
        void Print(Order order, int position);
    }
}
