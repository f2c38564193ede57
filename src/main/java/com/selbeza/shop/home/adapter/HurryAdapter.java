/*
 * Binds takeaway orders that the customer is chasing. Rows get the common takeaway fields, the
 * chat icon and refuse button are hidden, and the hurry row shows a fixed prompt. The accept
 * button is relabelled as reply and calls an optional OnReplyListener with the order and its
 * position.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;

/**
 * 外卖催单（HurryFragment）：订单卡片加催单提示，“回复”按钮
 */
public class HurryAdapter extends CommonAdapter<Order> {

    private Context context;
    private OnReplyListener replyListener;

    public HurryAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, final Order order) {
        holder.setOnItemListener(R.id.rl_toDown_iv, getOnItemClick());
        OrderItemBinder.bindTakeOut(context, holder, order);
        holder.setVisibly(R.id.chat_iv, View.INVISIBLE);

        // The hurry row is reused with fixed text, and its three time parts are hidden, so no
        // chase time or count is shown.
        holder.setVisibly(R.id.hurryNum_ll, View.VISIBLE);
        holder.setText(R.id.hurry_time1, "催单：");
        holder.setText(R.id.hurryNum_tv, "用户正在催单");
        holder.setVisibly(R.id.hurry_time2, View.GONE);
        holder.setVisibly(R.id.hurryNum_time_tv, View.GONE);
        holder.setVisibly(R.id.hurry_time3, View.GONE);

        holder.setVisibly(R.id.tv_refuse, View.GONE);
        OrderItemBinder.button(holder, R.id.tv_takeOrder, "回复", new OrderItemBinder.Click() {
            @Override
            public void onClick(int position) {
                // Read at click time; with no listener set, the reply button does nothing.
                if (replyListener != null) {
                    replyListener.Reply(order, position);
                }
            }
        });
    }

    public void setOnReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the reply click for the order at that position.
     */
    public interface OnReplyListener {
        void Reply(Order order, int position);
    }
}
