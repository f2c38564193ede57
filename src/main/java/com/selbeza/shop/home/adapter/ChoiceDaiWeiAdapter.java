/*
 * Fills each Store into a selectable row: the choice marker shows the choose or unchoose drawable
 * according to store.isServiceFlag(), the label shows the unit name, and clicks on the row go to
 * the listener from getOnItemClick.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Store;

/**
 * 选择店铺适配器
 *
 */
public class ChoiceDaiWeiAdapter extends CommonAdapter<Store> {

    public ChoiceDaiWeiAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Store store) {
        if(store.isServiceFlag())
            holder.setBackgroundResource(R.id.item_Storedetil2_choice,R.drawable.choose);
        else
            holder.setBackgroundResource(R.id.item_Storedetil2_choice,R.drawable.unchoose);
        holder.setText(R.id.item_Storedetil2_con,store.getUnitName());
        holder.setOnItemListener(R.id.item_Storedetil2_view,getOnItemClick());
    }
}
