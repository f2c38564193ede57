package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * 门店外观图（最多3张），最后一格为添加按钮
 */
public class StoreDetails1Adapter extends StorePhotoGridAdapter {
    /**
     * Static like ProgremListAdapter's listeners: the screen builds a new adapter on every refresh
     * and sets the listener only once, so it has to outlive the instance it was set on.
     */
    private static OnDeleteListener deleteListener;

    // The screen passes its handler too; the grid posts nothing to it.
    public StoreDetails1Adapter(Context context, ArrayList<String> data, Handler handler) {
        super(context, data, 3);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    void onDelete(int position) {
        if (deleteListener != null) {
            deleteListener.Delete(position);
        }
    }

    public interface OnDeleteListener {
        void Delete(int position);
    }
}
