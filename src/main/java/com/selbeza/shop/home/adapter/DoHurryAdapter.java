/*
 * Fills each Order into a reason option row: it shows order.getReason(), shows the choose or
 * unchoose image according to isReasonFlag(), and sends clicks on the row to the listener from
 * getOnItemClick. The selection state lives in each Order, so the row shows whatever flag the
 * caller set before the refresh.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Order;

public class DoHurryAdapter extends CommonAdapter<Order>
{

    public DoHurryAdapter(Context context, int layoutId)
    {
        super(context, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final Order order)
    {
       holder.setText(R.id.item_dohurry_content,order.getReason());
      if(order.isReasonFlag()){
          holder.setImageResource(R.id.item_dohurry_choice,R.drawable.choose);
      }else{
          holder.setImageResource(R.id.item_dohurry_choice,R.drawable.unchoose);
      }
       holder.setOnItemListener(R.id.item_dohurry_ll,getOnItemClick());
    }
}
