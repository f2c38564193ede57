/*
 * Binds one return-request Order to a reused list row. The row shows a header with the trade
 * number and expected delivery, the receiver's contact lines, the order timestamps, the return
 * reason, and an expandable list of goods lines that ends in a total row. Each view that one
 * branch changes is set again in the other branch, because a row is reused for other orders. The
 * refuse and agree buttons pass the bound order and the holder's position to two static listeners,
 * so the last setter call on any instance supplies the callbacks for every instance.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.utils.StringUtils;

public class OrderReturnAdapter extends CommonAdapter<Order> {
    private Context context;
    /**
     * Static, so it is shared by all instances. While it is null, taps on the refuse button do
     * nothing; the same holds for TakeOrderListener and the agree button.
     */
    public static OnRefuseListener RefuseListener;
    public static OnTakeOrderListener TakeOrderListener;

    public OrderReturnAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        // Row taps on rl_toDown_iv go to the item click handler supplied by the CommonAdapter
        // base.
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());//返回order列表控件
        //--------------------------------top(订单状态)-----------------------------------------------------------
        holder.setVisibly(R.id.chat_iv, View.INVISIBLE);
        //单号
        holder.setText(R.id.tv_top_name, "" + order.getTradeNo());
        holder.setTextSize(R.id.tv_top_name, 13);
        //送达类型
        holder.setText(R.id.tv_top_time1, "期望送达");
        // Stores this view's original text colors once, in a tag keyed by its own id. A row that
        // the immediate branch turned orange can then get its normal color back when it is reused
        // for a scheduled order.
        TextView topTime2 = (TextView) holder.getView(R.id.tv_top_time2);
        if (topTime2.getTag(R.id.tv_top_time2) == null) {
            topTime2.setTag(R.id.tv_top_time2, topTime2.getTextColors());
        }
        if (!order.isIsImmediately()) {
            //否
            if (!StringUtils.isEmpty(order.getHReceiveTime())) {
                // Keeps the first 16 characters, so the value must be at least that long or
                // substring throws. The create, pay and accept times below are cut the same way.
                holder.setText(R.id.tv_top_time2, order.getHReceiveTime().substring(0, 16));
            } else {
                holder.setText(R.id.tv_top_time2, "");
            }

            holder.setTextSize(R.id.tv_top_time1, 13);
            holder.setTextSize(R.id.tv_top_time2, 13);
            topTime2.setTextColor((ColorStateList) topTime2.getTag(R.id.tv_top_time2));
        } else {
            //是
            holder.setText(R.id.tv_top_time2, "立即送达");
            // Immediate delivery uses orange text at size 15. The scheduled branch above goes back
            // to size 13 and the stored colors, so either branch fully resets the header.
            holder.setTextColor(R.id.tv_top_time2, context.getResources().getColor(R.color.orange));
            holder.setTextSize(R.id.tv_top_time1, 15);
            holder.setTextSize(R.id.tv_top_time2, 15);
        }
        //---------------------------第二列-----------------------------------------------------------

        //姓名
        holder.setText(R.id.tv_name, "" + order.getReceiveUserName());
        //电话
        holder.setText(R.id.tv_phone_number, "" + order.getPhone());
        //地址
        holder.setText(R.id.tv_address, order.getLocationAddress() + order.getDetailAddress());


        //----------订单信息(fragment_order_list_item  第一列-----------------------------------------------
        //订单备注
        if (!StringUtils.isEmpty(order.getRemark())) {
            holder.setText(R.id.item_order_remake_tv, order.getRemark());
        } else {
            holder.setText(R.id.item_order_remake_tv, "无");
        }
        //下单时间
        if (!StringUtils.isEmpty(order.getCreateTime())) {
            holder.setText(R.id.item_order_time_tv, order.getCreateTime().substring(0, 16));
        } else {
            holder.setText(R.id.item_order_time_tv, "");
        }

        //支付时间
        if (!StringUtils.isEmpty(order.getPayTime())) {
            holder.setText(R.id.item_take_time_tv, order.getPayTime().substring(0, 16));
        } else {
            holder.setText(R.id.item_take_time_tv, "");
        }

        //接单时间
        if (!StringUtils.isEmpty(order.getAcceptTime())) {
            holder.setText(R.id.item_send_time_tv, order.getAcceptTime().substring(0, 16));
        } else {
            holder.setText(R.id.item_send_time_tv, "");
        }
        //---------------------------退单理由-----------------------------------------------------------
        //退单理由
        holder.setVisibly(R.id.ll_reason, View.VISIBLE);
        // The reason area is made visible on every bind. Its text falls back to 无 when the remark
        // is empty.
        holder.setText(R.id.buttom_tv1, "退单理由：");
        if (!StringUtils.isEmpty(order.getRemark())) {
            holder.setText(R.id.buttom_tv2, order.getRemark());
        } else {
            holder.setText(R.id.buttom_tv2, "无");
        }

        //---------------------------订单详情----------------------------------------------------------
        if (order.isClickFlag()) {
            //展开
            holder.setVisibly(R.id.item_order_ll, View.VISIBLE);
            // Expanded state shows the goods rows and both time blocks and hides ll_remake. The
            // collapsed branch reverses this and swaps the arrow drawable.
            LinearLayout ll = ((LinearLayout) holder.getView(R.id.item_order_list_ll));
            holder.setVisibly(R.id.take_ll, View.VISIBLE);
            holder.setVisibly(R.id.send_ll, View.VISIBLE);
            holder.setVisibly(R.id.ll_remake, View.GONE);

            holder.setBackgroundResource(R.id.iv_flag, R.drawable.arrow_up);

            // Cleared first because the row is reused; without this, goods lines from earlier
            // orders would pile up under this one.
            ll.removeAllViews();
            if (order.getOrderDetails() != null) {
                // Runs one step past the detail count so the last pass builds the total row. With
                // 2 details, i = 0 and 1 become goods lines and i = 2 shows 合计 with getTotalAmt. A
                // null detail array builds no rows at all, not even the total.
                for (int i = 0; i < order.getOrderDetails().length + 1; i++) {
                    View view = View.inflate(context, R.layout.item_orderdateillist, null);
                    TextView name = ((TextView) view.findViewById(R.id.item_orderdateillist_name));
                    TextView num = ((TextView) view.findViewById(R.id.item_orderdateillist_num));
                    TextView price = ((TextView) view.findViewById(R.id.item_orderdateillist_price));

                    if (i == order.getOrderDetails().length) {
                        // The total row hides the quantity column and recolors name and price.
                        // Each pass inflates a fresh view, so goods rows never inherit these
                        // colors.
                        num.setVisibility(View.INVISIBLE);
                        name.setText("合计：");
                        name.setTextColor(context.getResources().getColor(R.color.primaryTextColor));
                        price.setText("￥" + order.getTotalAmt());
                        price.setTextColor(context.getResources().getColor(R.color.primaryColor));
                    } else {
                        name.setText("" + order.getOrderDetails()[i].getGoodsName());
                        num.setText("X" + order.getOrderDetails()[i].getNum());
                        price.setText("￥" + order.getOrderDetails()[i].getSellingPrice());
                    }

                    ll.addView(view);
                }
            }
        } else {
            //不展开
            holder.setVisibly(R.id.item_order_ll, View.GONE);
            holder.setBackgroundResource(R.id.iv_flag, R.drawable.arrow_down);
            holder.setVisibly(R.id.ll_remake, View.VISIBLE);
        }


        // Both click listeners are rebuilt on each bind, so the captured order always matches the
        // row's current data.
        holder.setOnClickListener(R.id.tv_refuse, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RefuseListener != null) {
                    RefuseListener.Refuse(order, holder.getPosition());
                }
            }
        });
        holder.setText(R.id.tv_takeOrder, "同意");

        holder.setOnClickListener(R.id.tv_takeOrder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TakeOrderListener != null) {
                    TakeOrderListener.onTakeOrder(order, holder.getPosition());
                }
            }
        });
    }

    /**拒绝的按钮*/
    public void setOnRefuseListener(OnRefuseListener RefuseListener) {
        OrderReturnAdapter.RefuseListener = RefuseListener;
    }
    public interface OnRefuseListener {
        void Refuse(Order order, int position);
    }
    /**同意的按钮*/
    public void setOnTakeOrderListener(OnTakeOrderListener TakeOrderListener) {
        OrderReturnAdapter.TakeOrderListener = TakeOrderListener;
    }
    public interface OnTakeOrderListener {
        void onTakeOrder(Order order, int position);
    }


}
