/*
 * Fills the shared order card for take-out, dine-in and hotel orders, so each adapter adds only
 * its own buttons and top-right icon. Every bind method first calls resetBlocks to hide the blocks
 * that not every order type uses. It then shows and fills the blocks its type needs, and ends by
 * opening or closing the detail part from the order's click flag. Rows are recycled, so
 * visibility, text colour and the detail lines are set again on every bind. button and printIcon
 * report the row's position at click time through Click, and each adapter pairs it with the order
 * it bound.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.home.bean.Order1;
import com.selbeza.shop.home.bean.OrderGoods;
import com.selbeza.shop.utils.StringUtils;

/**
 * 订单卡片(item_order)的填充，外卖、堂食、酒店订单的适配器共用。
 * 每次绑定都把各块的显示状态重新设一遍（条目会被复用）；按钮和右上角图标由各适配器自己设置（button、printIcon）。
 */
class OrderItemBinder {

    /**
     * Only static helpers are meant to be used, and the private constructor stops anyone from
     * creating an instance.
     */
    private OrderItemBinder() {
    }

    /** null 显示为空串 */
    static String text(String str) {
        // Used wherever a nullable field is joined into a string, so a missing value shows as
        // nothing instead of the text "null".
        return str == null ? "" : str;
    }

    /** 时间取到分钟 "yyyy-MM-dd HH:mm" */
    static String time16(String time) {
        // Null or empty gives an empty string. A longer value keeps its first 16 characters, so a
        // 19-character value with seconds loses its last three. A value of 16 characters or fewer
        // comes back unchanged.
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /** 只取日期 "yyyy-MM-dd" */
    static String date10(String time) {
        // Same rule with 10 characters: a value with a time part is cut down to its date part, and
        // a shorter value passes through unchanged.
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** 按钮或打印图标被点时，把条目当前的位置交给适配器 */
    interface Click {
        /**
         * The position is read from the holder when the click happens, not when the row was bound.
         */
        void onClick(int position);
    }

    /** 显示按钮 id，文字为 text */
    static void button(final ViewHolder holder, int id, String text, final Click click) {
        holder.setVisibly(id, View.VISIBLE);
        holder.setText(id, text);
        // A new listener is set on each bind. It asks the holder for its position at click time,
        // so a recycled row reports where it is now.
        holder.setOnClickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(holder.getPosition());
            }
        });
    }

    /** 右上角显示打印图标 */
    static void printIcon(final ViewHolder holder, final Click click) {
        // Callers that want no icon set chat_iv to INVISIBLE themselves, so this call shows the
        // view again and sets its image and listener.
        holder.setImageResource(R.id.chat_iv, R.mipmap.print);
        holder.setVisibly(R.id.chat_iv, View.VISIBLE);
        holder.setOnClickListener(R.id.chat_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(holder.getPosition());
            }
        });
    }

    /** 外卖订单：单号、期望送达、收货人、地址、总额，展开后为商品明细和各时间 */
    static void bindTakeOut(Context context, ViewHolder holder, Order order) {
        // Reset first, so blocks that an earlier order left visible in this recycled row are
        // hidden again.
        resetBlocks(holder);
        holder.setText(R.id.tv_top_name, text(order.getTradeNo()));
        holder.setText(R.id.tv_top_time1, "期望送达");
        // Both branches set the colour. An immediate order turns the time orange, so a later
        // scheduled order in the same row must put the normal colour back.
        if (order.isIsImmediately()) {
            holder.setText(R.id.tv_top_time2, "立即送达");
            holder.setTextColor(R.id.tv_top_time2, context.getResources().getColor(R.color.orange));
        } else {
            holder.setText(R.id.tv_top_time2, time16(order.getHReceiveTime()));
            holder.setTextColor(R.id.tv_top_time2, context.getResources().getColor(R.color.primaryTextColor));
        }
        holder.setVisibly(R.id.tv_name, View.VISIBLE);
        holder.setText(R.id.tv_name, text(order.getReceiveUserName()));
        holder.setVisibly(R.id.tv_phone_number, View.VISIBLE);
        holder.setText(R.id.tv_phone_number, text(order.getPhone()));
        holder.setVisibly(R.id.tv_address, View.VISIBLE);
        // The two address parts are joined with no separator, and a null part becomes empty and
        // drops out.
        holder.setText(R.id.tv_address, text(order.getLocationAddress()) + text(order.getDetailAddress()));
        holder.setText(R.id.tv_all_amount, "￥" + text(order.getTotalAmt()));
        bindOrderDetails(context, holder, order);
    }

    /**
     * 堂食订单。tabFlag 1：当面点单（桌号）；2：预约点单（预约人、人数、预计到店时间）
     */
    static void bindTakeIn(Context context, ViewHolder holder, Order order, int tabFlag) {
        resetBlocks(holder);
        holder.setText(R.id.tv_top_name, text(order.getTradeNo()));
        // Set on every bind because a reused row may carry another colour, and dine-in cards
        // always use the normal one.
        holder.setTextColor(R.id.tv_top_time2, context.getResources().getColor(R.color.primaryTextColor));
        // Only 2 selects the booking layout. 1 and any other value take the table layout.
        if (tabFlag == 2) {
            holder.setText(R.id.tv_top_time1, "预计到店");
            holder.setText(R.id.tv_top_time2, time16(order.getBookingTime()));
            holder.setVisibly(R.id.tv_name, View.VISIBLE);
            holder.setText(R.id.tv_name, text(order.getReceiveUserName()));
            holder.setVisibly(R.id.tv_phone_number, View.VISIBLE);
            holder.setText(R.id.tv_phone_number, text(order.getPhone()));
            holder.setVisibly(R.id.tv_address, View.VISIBLE);
            holder.setText(R.id.tv_address, "人数：" + order.getPeopleAmount());
        } else {
            holder.setText(R.id.tv_top_time1, "下单时间");
            holder.setText(R.id.tv_top_time2, time16(order.getCreateTime()));
            holder.setVisibly(R.id.tv_name, View.VISIBLE);
            holder.setText(R.id.tv_name, "桌号：" + text(order.getTableName()));
            // The table layout shows only the table name, so phone and address are hidden in case
            // a reused row still shows them.
            holder.setVisibly(R.id.tv_phone_number, View.GONE);
            holder.setVisibly(R.id.tv_address, View.GONE);
        }
        holder.setText(R.id.tv_all_amount, "￥" + text(order.getTotalAmt()));
        bindOrderDetails(context, holder, order);
    }

    /** 酒店订单：联系人、房型和间数、入住/离店日期、到店时间、服务，展开后为房间明细 */
    static void bindHotel(Context context, ViewHolder holder, Order1 order) {
        resetBlocks(holder);
        holder.setText(R.id.tv_top_name, text(order.getTradeNo()));
        holder.setText(R.id.tv_top_time1, "下单时间");
        holder.setText(R.id.tv_top_time2, time16(order.getCreateTime()));
        holder.setTextColor(R.id.tv_top_time2, context.getResources().getColor(R.color.primaryTextColor));
        holder.setVisibly(R.id.tv_name, View.VISIBLE);
        holder.setText(R.id.tv_name, text(order.getLinkMan()));
        holder.setVisibly(R.id.tv_phone_number, View.VISIBLE);
        holder.setText(R.id.tv_phone_number, text(order.getPhone()));
        holder.setVisibly(R.id.tv_address, View.VISIBLE);
        holder.setText(R.id.tv_address, text(order.getGoodsName()) + "  " + text(order.getRoomAmount()) + "间");

        // hurryNum_ll, which resetBlocks hid, is reused here for the stay: check-in date,
        // check-out date and the number of days.
        holder.setVisibly(R.id.hurryNum_ll, View.VISIBLE);
        holder.setVisibly(R.id.hurry_time2, View.VISIBLE);
        holder.setVisibly(R.id.hurryNum_time_tv, View.VISIBLE);
        holder.setVisibly(R.id.hurry_time3, View.VISIBLE);
        holder.setText(R.id.hurry_time1, "入住：");
        // date10 drops any time part, so only the dates show.
        holder.setText(R.id.hurryNum_tv, date10(order.getEnterDate()));
        holder.setText(R.id.hurry_time2, "  离店：");
        holder.setText(R.id.hurryNum_time_tv, date10(order.getLeaveDate()));
        holder.setText(R.id.hurry_time3, "  共" + text(order.getSumDays()) + "天");

        // The arrival-time pair is also hidden by resetBlocks, and only hotel cards show it again.
        holder.setVisibly(R.id.tv_goaway, View.VISIBLE);
        holder.setText(R.id.tv_goaway, "到店时间：");
        holder.setVisibly(R.id.tv_goawayTime, View.VISIBLE);
        holder.setText(R.id.tv_goawayTime, time16(order.getBookingTime()));

        // Shown only when there is service text. resetBlocks already hid ll_reason, so a reused
        // row never keeps an earlier order's service.
        if (!StringUtils.isEmpty(order.getService())) {
            holder.setVisibly(R.id.ll_reason, View.VISIBLE);
            holder.setText(R.id.buttom_tv1, "服务：");
            holder.setText(R.id.buttom_tv2, order.getService());
        }

        holder.setText(R.id.tv_all_amount, "￥" + text(order.getTotalAmt()));

        // A hotel order has no goods array, so the open card lists one room line with the room
        // count and price, then the total line.
        if (order.isClickFlag()) {
            expand(holder, true);
            LinearLayout ll = (LinearLayout) holder.getView(R.id.item_order_list_ll);
            // Cleared first, otherwise each rebind would append another copy of the lines.
            ll.removeAllViews();
            ll.addView(detailLine(context, text(order.getGoodsName()), "X" + text(order.getRoomAmount()),
                    "￥" + text(order.getSellingPrice()), false));
            ll.addView(detailLine(context, "合计：", "", "￥" + text(order.getTotalAmt()), true));
            holder.setText(R.id.item_order_remake_tv, StringUtils.isEmpty(order.getRemark()) ? "无" : order.getRemark());
            holder.setText(R.id.item_order_time_tv, time16(order.getCreateTime()));
            holder.setVisibly(R.id.take_ll, View.VISIBLE);
            holder.setText(R.id.item_take_time_tv, time16(order.getPayTime()));
            // This order type has no accept-time line, so send_ll is hidden rather than filled.
            holder.setVisibly(R.id.send_ll, View.GONE);
        } else {
            expand(holder, false);
        }
    }

    /** 外卖与堂食订单的展开部分：商品明细（含合计行）、备注、下单/支付/接单时间 */
    private static void bindOrderDetails(Context context, ViewHolder holder, Order order) {
        // The click flag decides whether the card is drawn open.
        if (order.isClickFlag()) {
            expand(holder, true);
            LinearLayout ll = (LinearLayout) holder.getView(R.id.item_order_list_ll);
            // Cleared before adding, otherwise every rebind of a recycled row would append the
            // goods lines again.
            ll.removeAllViews();
            OrderGoods[] details = order.getOrderDetails();
            // With a null array only the total line is added. Two goods give three lines: two
            // goods lines and the total.
            if (details != null) {
                for (int i = 0; i < details.length; i++) {
                    ll.addView(detailLine(context, text(details[i].getGoodsName()), "X" + details[i].getNum(),
                            "￥" + text(details[i].getSellingPrice()), false));
                }
            }
            ll.addView(detailLine(context, "合计：", "", "￥" + text(order.getTotalAmt()), true));
            // An empty or null remark shows as "无".
            holder.setText(R.id.item_order_remake_tv, StringUtils.isEmpty(order.getRemark()) ? "无" : order.getRemark());
            holder.setText(R.id.item_order_time_tv, time16(order.getCreateTime()));
            holder.setVisibly(R.id.take_ll, View.VISIBLE);
            holder.setText(R.id.item_take_time_tv, time16(order.getPayTime()));
            // This block holds the accept time and is shown again here because bindHotel hides it
            // in the same layout.
            holder.setVisibly(R.id.send_ll, View.VISIBLE);
            holder.setText(R.id.item_send_time_tv, time16(order.getAcceptTime()));
        } else {
            expand(holder, false);
        }
    }

    /**
     * Open shows item_order_ll, hides ll_remake and sets the arrow up. Closed does the opposite
     * and sets the arrow down.
     */
    private static void expand(ViewHolder holder, boolean open) {
        if (open) {
            holder.setVisibly(R.id.item_order_ll, View.VISIBLE);
            holder.setVisibly(R.id.ll_remake, View.GONE);
            holder.setBackgroundResource(R.id.iv_flag, R.drawable.arrow_up);
        } else {
            holder.setVisibly(R.id.item_order_ll, View.GONE);
            holder.setVisibly(R.id.ll_remake, View.VISIBLE);
            holder.setBackgroundResource(R.id.iv_flag, R.drawable.arrow_down);
        }
    }

    /** 一行明细（item_orderdateillist）；合计行不显示数量 */
    private static View detailLine(Context context, String name, String num, String price, boolean total) {
        // A new view is inflated with no parent for every line, so lines share no state and need
        // no reset.
        View view = View.inflate(context, R.layout.item_orderdateillist, null);
        TextView nameTv = (TextView) view.findViewById(R.id.item_orderdateillist_name);
        TextView numTv = (TextView) view.findViewById(R.id.item_orderdateillist_num);
        TextView priceTv = (TextView) view.findViewById(R.id.item_orderdateillist_price);
        nameTv.setText(name);
        numTv.setText(num);
        priceTv.setText(price);
        if (total) {
            // INVISIBLE keeps the space of the quantity, so the total price stays in the same
            // column as the goods prices.
            numTv.setVisibility(View.INVISIBLE);
            priceTv.setTextColor(context.getResources().getColor(R.color.primaryColor));
        }
        return view;
    }

    /** 各订单类型不共用的块先全部收起 */
    private static void resetBlocks(ViewHolder holder) {
        // Each bind method calls this first and then shows only what its order type uses. The
        // total title text is also restored here.
        holder.setVisibly(R.id.tv_address_num, View.GONE);
        holder.setVisibly(R.id.hurryNum_ll, View.GONE);
        holder.setVisibly(R.id.tv_goaway, View.GONE);
        holder.setVisibly(R.id.tv_goawayTime, View.GONE);
        holder.setVisibly(R.id.tv_order_time, View.GONE);
        holder.setVisibly(R.id.tv_order_timecon, View.GONE);
        holder.setVisibly(R.id.item_list_ll, View.GONE);
        holder.setVisibly(R.id.ll_reason, View.GONE);
        holder.setText(R.id.tv_tatol_title, "订单总额：");
    }
}
