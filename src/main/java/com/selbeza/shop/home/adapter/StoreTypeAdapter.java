/*
 * Binds one StoreType per row as a label whose background marks checked items while the flag is 1.
 * Row clicks go to the base adapter's handler.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.StoreType;

public class StoreTypeAdapter extends CommonAdapter<StoreType> {
    private int flag = 1;

    public StoreTypeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Does not trigger a rebind, so a new value shows only on rows bound afterwards.
     */
    public void setFlag(int f) {
        this.flag = f;
    }

    @Override
    public void convert(final ViewHolder holder, StoreType store) {
        holder.setText(R.id.textView, store.getBusinessTypeName());
        holder.setOnItemListener(R.id.root, getOnItemClick());
        // Unchecked rows, and every row when the flag is not 1, get an explicit white background
        // so reused views lose an earlier highlight.
        if (flag == 1 && store.isChecked()) {
            holder.setBackgroundResource(R.id.root, R.drawable.bg_middle_normal);
        } else {
            holder.setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.white));
        }
    }


}
