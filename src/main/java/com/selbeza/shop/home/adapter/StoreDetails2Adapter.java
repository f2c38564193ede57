/*
 * Binds one ServiceType per row: its name, a choose or unchoose marker, and row clicks routed to
 * the base adapter's handler.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.ServiceType;

public class StoreDetails2Adapter extends CommonAdapter<ServiceType> {
    public StoreDetails2Adapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ServiceType serviceType) {
        holder.setText(R.id.item_Storedetil2_con, serviceType.getServiceName());
        // Only a getIsChoice value of exactly 1 shows the chosen marker. Any other value shows
        // unchoose, which also resets reused rows.
        if (serviceType.getIsChoice() == 1) {
            holder.setBackgroundResource(R.id.item_Storedetil2_choice, R.drawable.choose);
        } else {
            holder.setBackgroundResource(R.id.item_Storedetil2_choice, R.drawable.unchoose);
        }
        holder.setOnItemListener(R.id.item_Storedetil2_view, getOnItemClick());
    }
}
