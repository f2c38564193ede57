package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selbeza.shop.R;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;

/**
 * 门店外观图（最多3张），最后一格为添加按钮
 */
public class StoreDetails1Adapter extends BaseAdapter {
    private static final int MAX = 3;

    private Context context;
    private ArrayList<String> data;
    /**
     * Static like ProgremListAdapter's listeners: the screen builds a new adapter on every refresh
     * and sets the listener only once, so it has to outlive the instance it was set on.
     */
    private static OnDeleteListener deleteListener;

    // The screen passes its handler too; the grid posts nothing to it.
    public StoreDetails1Adapter(Context context, ArrayList<String> data, Handler handler) {
        this.context = context;
        this.data = data;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getCount() {
        // 未满时多一格“添加”
        return data.size() < MAX ? data.size() + 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store_photo, null);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.item_store_photo_iv);
        ImageView delete = (ImageView) convertView.findViewById(R.id.item_store_photo_delete);
        if (position == data.size()) {
            pic.setImageResource(R.drawable.addpho);
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
        } else {
            UIUtils.displayNetImage(data.get(position), pic);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.Delete(position);
                    }
                }
            });
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void Delete(int position);
    }
}
