/*
 * Base RecyclerView adapter holding a header count, a footer count and a click listener for
 * subclasses. Both counts start at 1. onBindViewHolder does nothing here, so binding happens only
 * in subclasses that override it.
 */
package com.selbeza.shop.base;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 适配器基类：头部、底部数量和条目点击监听
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 头部和底部各一个（MineAdapter 的头像和退出登录）
    protected int mHeaderCount = 1;
    protected int mBottomCount = 1;

    /**
     * Null until setOnRecyclerViewListener is called.
     */
    protected OnRecyclerViewListener onRecyclerViewListener;

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
