/*
 * Binds rows of a restaurant's pending-order list: order type, trade number, status, joined goods
 * names, a time and the total. A click anywhere on the row is sent to an optional OnJumpListener.
 * Two switch helpers turn type and status codes into Chinese labels, and unknown codes fall back
 * to a generic label or to blank. Goods come from the goods-name array when present, otherwise
 * from the order detail lines.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.Type;

/**
 * 餐厅待处理订单（item_orderall）：订单类别、单号、状态、商品、时间、金额；点击整行跳到对应的订单中心
 */
public class OrderAllAdapter extends CommonAdapter<Order> {

    private OnJumpListener jumpListener;

    public OrderAllAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        holder.setText(R.id.item_orderall_type, typeName(order.getOrderType()));
        holder.setText(R.id.item_orderall_no, "订单号：" + OrderItemBinder.text(order.getTradeNo()));
        holder.setText(R.id.item_orderall_status, statusName(order.getOrderStatus()));

        // Names are joined with 、, so A, B, C gives A、B、C. An empty array, or no goods source at
        // all, gives an empty string.
        String goods = "";
        if (order.getGoodsName() != null) {
            for (int i = 0; i < order.getGoodsName().length; i++) {
                goods += (i == 0 ? "" : "、") + order.getGoodsName()[i];
            }
        } else if (order.getOrderDetails() != null) {
            for (int i = 0; i < order.getOrderDetails().length; i++) {
                goods += (i == 0 ? "" : "、") + order.getOrderDetails()[i].getGoodsName();
            }
        }
        holder.setText(R.id.item_orderall_goods, goods);

        // Falls back to the pay time when no creation time is set; OrderItemBinder.time16 formats
        // whichever value is used.
        String time = order.getCreateTime();
        if (StringUtils.isEmpty(time)) {
            time = order.getPayTime();
        }
        holder.setText(R.id.item_orderall_time, OrderItemBinder.time16(time));
        holder.setText(R.id.item_orderall_amount, "￥" + OrderItemBinder.text(order.getTotalAmt()));

        holder.setOnClickListener(R.id.item_orderall_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpListener != null) {
                    // The position is read when the row is clicked, not when it is bound, so it
                    // stays correct if the view is recycled.
                    jumpListener.Jump(order, holder.getPosition());
                }
            }
        });
    }

    /**
     * Maps the Type constants to labels; any other type shows the generic 订单 label.
     */
    private String typeName(int orderType) {
        switch (orderType) {
            case Type.TAKEOUT:
                return "外卖";
            case Type.TAKEIN_ONFACE:
                return "当面点单";
            case Type.TAKEIN_BEFOR:
                return "预约点单";
            default:
                return "订单";
        }
    }

    /**
     * Statuses 6 and 7 both show as a new order; codes not listed, such as 1, show an empty label.
     */
    private String statusName(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 6:
            case 7:
                return "新订单";
            case 8:
                return "待出餐";
            case 9:
                return "催单";
            case 10:
                return "配送中";
            case 13:
                return "退单";
            case 2:
                return "已完成";
            default:
                return "";
        }
    }

    public void setOnJumpListener(OnJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public interface OnJumpListener {
        void Jump(Order order, int position);
    }
}
