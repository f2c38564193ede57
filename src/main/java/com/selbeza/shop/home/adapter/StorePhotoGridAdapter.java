/*
 * Photo grid adapter that shows up to max pictures plus, while under max, one trailing add cell.
 * Subclasses choose max and handle deletes through onDelete. The list is kept by reference, so
 * changes the screen makes to it appear once the grid redraws.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selbeza.shop.R;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;

/**
 * 门店图片格（StoreDetails1Adapter 外观图、StoreDetail1Adapter 室内图）：最多 max 张，未满时最后一格为添加按钮
 */
abstract class StorePhotoGridAdapter extends BaseAdapter {
    /**
     * Fixed per subclass at construction.
     */
    private final int max;

    private Context context;
    private ArrayList<String> data;

    StorePhotoGridAdapter(Context context, ArrayList<String> data, int max) {
        this.context = context;
        this.data = data;
        this.max = max;
    }

    /** 点了第 position 张图的删除 */
    abstract void onDelete(int position);

    /**
     * With max 3, two photos give 3 cells, the last being the add cell. Three photos give 3 cells
     * and no add cell.
     */
    @Override
    public int getCount() {
        // 未满时多一格“添加”
        return data.size() < max ? data.size() + 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are reused when Android passes one back, so every part is set again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store_photo, null);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.item_store_photo_iv);
        ImageView delete = (ImageView) convertView.findViewById(R.id.item_store_photo_delete);
        // The index equals the list size only for the add cell, which exists only while under max.
        if (position == data.size()) {
            pic.setImageResource(R.drawable.addpho);
            delete.setVisibility(View.GONE);
            // Clears any delete handler a reused view kept from a photo cell.
            delete.setOnClickListener(null);
        } else {
            // Each delete listener captures this cell's position at bind time and reports it
            // through onDelete.
            UIUtils.displayNetImage(data.get(position), pic);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete(position);
                }
            });
        }
        return convertView;
    }
}
