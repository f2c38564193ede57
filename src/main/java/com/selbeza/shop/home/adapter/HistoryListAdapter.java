/*
 * Fills rows of a history list without reading the HistoryVerCon item: title, content and date are
 * set empty and the price shows only the currency sign. Clicks on the row go to the listener from
 * getOnItemClick, so a handler can still tell the rows apart.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.HistoryVerCon;

/**
 *
 *历史信息
 */
public class HistoryListAdapter extends CommonAdapter<HistoryVerCon>
{

    public HistoryListAdapter(Context context, int layoutId)
    {
        super(context, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final HistoryVerCon historyVerCon)
    {
       holder.setText(R.id.item_history_title,"");
       holder.setText(R.id.item_history_content,"");
       holder.setText(R.id.item_history_price,"￥");
       holder.setText(R.id.item_history_date,"");
       holder.setOnItemListener(R.id.history_ver_item,getOnItemClick());
    }
}
