/*
 * Base for single-column option lists in a popup: it holds the list and answers count, item and
 * id, and subclasses draw the rows. setData replaces the list reference and calls
 * notifyDataSetChanged so the list redraws.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗里的单列选项列表（AnalyzeStoreAdapter 门店、HotelPopuAdapter 酒店选项）：数据和计数，行由子类画
 */
abstract class PopupListAdapter<T> extends BaseAdapter {

    Context context;
    List<T> data = new ArrayList<T>();

    PopupListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
