/*
 * Generic RecyclerView holder that finds child views by id once, caches them, and offers chained
 * setters for text, images, backgrounds, visibility and listeners. The adapter stores the row type
 * and the data index through setType and setPosition. The item click and long-click listeners read
 * the stored index when the user clicks, not when they are attached, so a later setPosition
 * changes what the existing listeners report.
 */
package com.selbeza.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeza.shop.utils.UIUtils;

/**
 * CommonAdapter 的通用 ViewHolder
 * type: 0 头部，1 内容，2 尾部
 * position: CommonAdapter 设置的数据下标（内容行为去掉头部后的下标），点击监听回调用
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id, so repeated binds skip findViewById. An id that is not found is stored as
     * null, so each later lookup searches again.
     */
    private SparseArray<View> mViews = new SparseArray<View>();
    private View mConvertView;
    private int mType;
    /**
     * Data index set by the adapter on each bind and read by the item listeners below.
     */
    private int mDataPosition;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so the RecyclerView adds the item itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setPosition(int position) {
        mDataPosition = position;
    }

    /**
     * 通过控件id取得控件
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller assigns to decides T, so a mismatched id fails with
        // ClassCastException at the call site. A missing id returns null.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextSize(int viewId, int size) {
        TextView tv = getView(viewId);
        // TextView.setTextSize(float) treats the value as scaled pixels (sp).
        tv.setTextSize(size);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        // Expects a color value, not a color resource id.
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 显示网络图片
     */
    public ViewHolder setImageByUrlNet(int viewId, String url) {
        ImageView view = getView(viewId);
        UIUtils.displayNetImage(url, view);
        return this;
    }

    /**
     * 显示本地图片
     */
    public ViewHolder setImageByUrlLocal(int viewId, String path) {
        ImageView view = getView(viewId);
        UIUtils.displayLocalImage(path, view);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setVisibly(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 点击控件时以数据下标回调 onItemClick
     */
    public ViewHolder setOnItemListener(int viewId, final OnItemClick onItemClick) {
        View view = getView(viewId);
        // Replaces any click listener set earlier on this view, including one from
        // setOnClickListener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(mDataPosition);
                }
            }
        });
        return this;
    }

    /**
     * 长按控件时以数据下标回调 onItemLongClick
     */
    public ViewHolder setOnItemLongListener(int viewId, final OnItemLongClick onItemLongClick) {
        View view = getView(viewId);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClick != null) {
                    return onItemLongClick.onItemLongClick(mDataPosition);
                }
                // Returning false when no callback is set leaves the long press unconsumed.
                return false;
            }
        });
        return this;
    }
}
