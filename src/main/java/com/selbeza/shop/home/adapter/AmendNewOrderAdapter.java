/*
 * Fills each Order into an order-card layout. Of the order it reads only isClickFlag(); every
 * other text is fixed literal text. The card hides name, phone, order-time, refuse and take-order
 * views. When the flag is set, the card expands into a list of four inflated detail rows whose
 * last row is a total, and the arrow points up. Otherwise the list collapses and the remark area
 * shows. Clicks on the toggle area go to the listener CommonAdapter returns from getOnItemClick.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;

import java.util.List;

/**
 *
 * 待核销
 *
 */
public class AmendNewOrderAdapter extends CommonAdapter<Order>
{
    private List<Order> temp;
    /**
     * Used in convert to inflate detail rows and to resolve text colors.
     */
    private Context context;

    public AmendNewOrderAdapter(Context context, int layoutId)
    {
        super(context, layoutId);
        this.context = context;
    }


    @Override
    public void convert(ViewHolder holder, Order order)
    {
        // Only clicks are wired here; whether the card is open comes solely from
        // order.isClickFlag(), so the flag must change and the list refresh before the card's
        // state changes.
        holder.setOnItemListener(R.id.rl_toDown_iv,getOnItemClick());
        holder.setVisibly(R.id.tv_name,View.GONE);
        holder.setVisibly(R.id.tv_phone_number,View.GONE);

        holder.setText(R.id.tv_top_time1,"购买时间");
        holder.setText(R.id.tv_top_time2,"2016-08-31 13:45");
        holder.setText(R.id.tv_address,"三人套餐    券");
        holder.setVisibly(R.id.tv_address_num,View.VISIBLE);
        holder.setText(R.id.tv_address_num,"X5");
        holder.setVisibly(R.id.hurryNum_ll,View.VISIBLE);
        holder.setText(R.id.hurry_time1,"有效期：");

        holder.setText(R.id.hurryNum_tv,"2016-08-23 12:30");
        holder.setVisibly(R.id.hurry_time2,View.GONE);
        holder.setVisibly(R.id.hurryNum_time_tv,View.GONE);
        holder.setVisibly(R.id.hurry_time3,View.GONE);

        // INVISIBLE rather than GONE keeps the label's space in the row, so the value next to it
        // stays in place.
        holder.setVisibly(R.id.tv_goaway,View.INVISIBLE);
        holder.setText(R.id.tv_goaway,"有效期：");
        holder.setVisibly(R.id.tv_goawayTime,View.VISIBLE);
        holder.setText(R.id.tv_goawayTime,"2016-08-23 12:30");
        holder.setVisibly(R.id.tv_order_time,View.GONE);
        holder.setVisibly(R.id.tv_order_timecon,View.GONE);
        holder.setText(R.id.tv_tatol_title,"订单总额：");
        holder.setText(R.id.tv_all_amount,"￥39");

        if(order.isClickFlag()){
            holder.setVisibly(R.id.ll_remake,View.GONE);
            holder.setBackgroundResource(R.id.iv_flag,R.drawable.arrow_up);
            holder.setVisibly(R.id.item_list_ll,View.VISIBLE);
            LinearLayout ll=holder.getView(R.id.item_list_ll);
            // Rows are recycled, so the container is emptied first; without this, each rebind
            // would append four more rows.
            ll.removeAllViews();
            // Builds four rows: indices 0 to 2 keep the text the row layout already has, and index
            // 3 becomes the total row.
            for(int i=0;i <4;i++){
                View view=View.inflate(context, R.layout.item_orderdateillist,null);
                TextView name= (TextView) view.findViewById(R.id.item_orderdateillist_name);
                TextView num=(TextView) view.findViewById(R.id.item_orderdateillist_num);
                TextView price= (TextView) view.findViewById(R.id.item_orderdateillist_price);
                if(i==3) {
                    name.setText("合计");
                    name.setTextColor(context.getResources().getColor(R.color.primaryTextColor));
                    // INVISIBLE keeps the count column's width, so the total price lines up with
                    // the prices above it.
                    num.setVisibility(View.INVISIBLE);
                    price.setText("￥25.0");
                    price.setTextColor(context.getResources().getColor(R.color.primaryColor));
                }
                ll.addView(view);
            }
        }else{
            // Collapsed state: hides the detail list, points the arrow down and shows the remark
            // area again.
            holder.setVisibly(R.id.item_list_ll,View.GONE);
            holder.setBackgroundResource(R.id.iv_flag,R.drawable.arrow_down);
            holder.setVisibly(R.id.ll_remake,View.VISIBLE);
        }
        holder.setVisibly(R.id.tv_refuse,View.GONE);
        holder.setVisibly(R.id.tv_takeOrder,View.GONE);

    }
}
