/*
 * Fills each Order into a coupon-order card: trade number, pay time cut to 16 characters, coupon
 * goods name and count, a validity range split into start and end, and the total amount. The
 * coupon info may be missing at either level; an empty OrderGoodsDetail then supplies the values.
 * tabFlag, set through the setData overloads, picks the header color and whether chat_iv is shown
 * as a print button. Clicks on it go to the static PrintListener with the order and its position.
 * When order.isClickFlag() is set, the card expands to one row per package detail plus a total
 * row.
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
import com.selbeza.shop.home.bean.OrderGoods;
import com.selbeza.shop.home.bean.OrderGoodsDetail;
import com.selbeza.shop.utils.StringUtils;

import java.util.List;

/**
 *
 * 待核销
 *
 */
public class AmendOrderRecoderAdapter extends CommonAdapter<Order>
{
    /**
     * Handled values are 4, 2 and 24; any other value leaves the defaults set at the top of
     * convert, which are a gray header and a hidden icon.
     */
    private int tabFlag;
    private List<Order> temp;
    private Context context;

    public AmendOrderRecoderAdapter(Context context, int layoutId)
    {
        super(context, layoutId);
        this.context=context;
    }

    /**
     * 刷新带核销数据
     * @param flag
     * @param list
     */
    public void setData(int flag,List<Order> list){
        // Stores both the tab and the list, then hands the list to CommonAdapter.setDatas.
        this.tabFlag=flag;
        this.temp=list;
        setDatas(temp);
    }

    /**
     * 刷新标签变化
     * @param flag
     */
    public void setData(int flag){
        // Keeps the current list and only redraws, so the tab-dependent header and icon are
        // reapplied.
        this.tabFlag=flag;
        notifyDataSetChanged();
    }

    /**
     * Static, so there is one listener for every instance of this adapter; setOnPrintListener on
     * any instance replaces it for all.
     */
    public static OnPrintListener PrintListener;
    @Override
    public void convert(final ViewHolder holder, final Order order)
    {
        holder.setOnItemListener(R.id.rl_toDown_iv,getOnItemClick());

        // Resets icon and header on every bind because the holder may come from a row bound under
        // another tab; the tabFlag branch further down overrides these defaults.
        holder.setVisibly(R.id.chat_iv,View.INVISIBLE);
        holder.setBackgroundResource(R.id.tv_top_name,R.color.gray_pressed);
        holder.setText(R.id.tv_top_name,order.getTradeNo()+"");
        holder.setTextSize(R.id.tv_top_name,13);
        holder.setVisibly(R.id.tv_name,View.GONE);
        holder.setVisibly(R.id.tv_phone_number,View.GONE);
        holder.setText(R.id.tv_top_time1,"购买时间");
        holder.setTextSize(R.id.tv_top_time1,13);
        // For a value of the form yyyy-MM-dd HH:mm:ss, substring(0, 16) keeps yyyy-MM-dd HH:mm; a
        // non-empty pay time must be at least 16 characters long.
        if(!StringUtils.isEmpty(order.getPayTime())) {
            holder.setText(R.id.tv_top_time2, order.getPayTime().substring(0, 16));
        }else{
            holder.setText(R.id.tv_top_time2,"");
        }
        holder.setTextSize(R.id.tv_top_time2,13);
        OrderGoods goods=order.getCouponInfo();
        OrderGoodsDetail info=null;
        OrderGoodsDetail[] goodsDetails=null;
        // If there is no coupon, both objects are empty and goodsDetails stays null. If only the
        // detail is missing, an empty detail is used and goodsDetails is read from it. So the
        // expanded list may have no rows.
        if(goods==null){
            goods=new OrderGoods();
            info=new OrderGoodsDetail();
        }else {
            info = goods.getInfo();
            if(info==null){
                info=new OrderGoodsDetail();
                goodsDetails=info.getGoodsInfo();
            }else{
                goodsDetails=info.getGoodsInfo();
            }
        }


        holder.setText(R.id.tv_address,(info.getGoodsName())+"    券");
        holder.setVisibly(R.id.tv_address_num,View.VISIBLE);
        holder.setText(R.id.tv_address_num,"X"+info.getNum());
        holder.setVisibly(R.id.hurryNum_ll,View.VISIBLE);
        String time=info.getExpiryDate();
        String[] data=null;
        // Splits the range at its separator character, so data[0] is the start and data[1] the
        // end. For "A至 B" the parts are "A" and " B", and substring(1) below turns " B" into "B".
        // The separator must be present and the end part must be non-empty.
        if(!StringUtils.isEmpty(time)){
            data=time.split("至");
        }
        holder.setText(R.id.hurry_time1,"有效期：");
        holder.setText(R.id.tv_goaway,"有效期：");
        holder.setVisibly(R.id.tv_goawayTime,View.VISIBLE);
        if(data!=null){
            holder.setText(R.id.hurryNum_tv,data[0]);
            holder.setText(R.id.tv_goawayTime,data[1].substring(1));
        }else{
            holder.setText(R.id.hurryNum_tv,"");
            holder.setText(R.id.tv_goawayTime,"");

        }

        holder.setVisibly(R.id.hurry_time2,View.GONE);
        holder.setVisibly(R.id.hurryNum_time_tv,View.GONE);
        holder.setVisibly(R.id.hurry_time3,View.GONE);

        // Hidden but keeps its space; the visible end date in tv_goawayTime stays aligned.
        holder.setVisibly(R.id.tv_goaway,View.INVISIBLE);

        holder.setVisibly(R.id.tv_order_time,View.GONE);
        holder.setVisibly(R.id.tv_order_timecon,View.GONE);
        holder.setText(R.id.tv_tatol_title,"订单总额：");
        holder.setText(R.id.tv_all_amount,"￥"+order.getTotalAmt()+"");

        if(order.isClickFlag()){
            holder.setVisibly(R.id.ll_remake,View.GONE);
            holder.setBackgroundResource(R.id.iv_flag,R.drawable.arrow_up);
            holder.setVisibly(R.id.item_list_ll,View.VISIBLE);
            LinearLayout ll=holder.getView(R.id.item_list_ll);
            // Emptied before rebuilding so a recycled holder does not keep the rows of the order
            // it showed before.
            ll.removeAllViews();
            if(goodsDetails!=null){
                // Runs length + 1 times. With 2 details, rows 0 and 1 show name, count and unit
                // price, and row 2 is the total row using order.getTotalAmt().
                for(int i=0;i <(goodsDetails.length+1);i++){
                    View view=View.inflate(context, R.layout.item_orderdateillist,null);
                    TextView name= (TextView) view.findViewById(R.id.item_orderdateillist_name);
                    TextView num=(TextView) view.findViewById(R.id.item_orderdateillist_num);
                    TextView price= (TextView) view.findViewById(R.id.item_orderdateillist_price);
                    if(i==goodsDetails.length) {
                        name.setText("合计");
                        name.setTextColor(context.getResources().getColor(R.color.primaryTextColor));
                        // INVISIBLE keeps the count column's width so the total price aligns with
                        // the unit prices.
                        num.setVisibility(View.INVISIBLE);
                        price.setText("￥"+order.getTotalAmt());
                        price.setTextColor(context.getResources().getColor(R.color.primaryColor));
                    }else{
                        name.setText(goodsDetails[i].getPackageDetailName()+"");
                        num.setText("X"+goodsDetails[i].getPackageDetailNum());
                        price.setText("￥"+goodsDetails[i].getUnitPrice());
                    }
                    ll.addView(view);
                }
            }

        }else{
            holder.setVisibly(R.id.item_list_ll,View.GONE);
            holder.setBackgroundResource(R.id.iv_flag,R.drawable.arrow_down);
            holder.setVisibly(R.id.ll_remake,View.VISIBLE);
        }
        // Of the three tab values, only 2 makes chat_iv visible, with the print image, turning it
        // into the print button; tabs 4 and 24 set the chat image but keep it hidden.
        if(tabFlag==4){
            holder.setBackgroundResource(R.id.tv_top_name,R.color.orange);
            holder.setImageResource(R.id.chat_iv,R.drawable.chat);
            holder.setVisibly(R.id.chat_iv,View.INVISIBLE);
        }else if(tabFlag==2){
            holder.setBackgroundResource(R.id.tv_top_name,R.color.gray_pressed);
            holder.setImageResource(R.id.chat_iv,R.mipmap.print);
            holder.setVisibly(R.id.chat_iv,View.VISIBLE);
        }else if(tabFlag==24){
            holder.setBackgroundResource(R.id.tv_top_name,R.color.gray_pressed);
            holder.setImageResource(R.id.chat_iv,R.drawable.chat);
            holder.setVisibly(R.id.chat_iv,View.INVISIBLE);
        }

        // Set again on each bind so the click uses the order just bound. The position is read from
        // the holder at click time, and nothing happens while no listener is set.
        holder.setOnClickListener(R.id.chat_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PrintListener!=null){
                    PrintListener.Print(order,holder.getPosition());
                }
            }
        });
        holder.setVisibly(R.id.tv_refuse,View.GONE);
        holder.setVisibly(R.id.tv_takeOrder,View.GONE);

    }

    /**
     * Writes the static field, so the last call from any instance wins.
     */
    public void setOnPrintListener(OnPrintListener listener){
        AmendOrderRecoderAdapter.PrintListener=listener;
    }

    /**
     * Callback for the print icon, receiving the bound order and its row position.
     */
    public interface OnPrintListener{
        public void Print(Order order,int position);
    }
}
