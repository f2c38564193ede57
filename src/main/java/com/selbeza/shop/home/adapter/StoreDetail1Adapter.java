package com.selbeza.shop.home.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 门店室内图（最多6张），最后一格为添加按钮
 */
public class StoreDetail1Adapter extends StorePhotoGridAdapter {
    /**
     * Static for the same reason as in StoreDetails1Adapter: the screen rebuilds the adapter on
     * every refresh but sets the listener once. Each grid keeps its own.
     */
    private static OnDeleteListener deleteListener;

    public StoreDetail1Adapter(Context context, ArrayList<String> data) {
        super(context, data, 6);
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
