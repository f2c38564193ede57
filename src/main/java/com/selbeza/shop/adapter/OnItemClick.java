package com.selbeza.shop.adapter;

/**
 * Callback for a tap or long press on a row position.
 */
public interface OnItemClick {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
