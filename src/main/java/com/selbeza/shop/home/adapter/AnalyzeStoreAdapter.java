/*
 * Fills the store picker popup: each row reuses convertView when it is given and shows the
 * business name of the Analyze at that position, using the context and data list held by
 * PopupListAdapter.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.home.bean.Analyze;

/**
 * 门店选择弹框 适配器：每行显示一个门店名称。
 */
public class AnalyzeStoreAdapter extends PopupListAdapter<Analyze> {

    public AnalyzeStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analyze_store, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(data.get(position).getBusinessName());
        return convertView;
    }
}
