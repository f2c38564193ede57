package com.selbeza.shop.adapter;

/**
 * Long-press callback for a row position, returning a boolean result.
 */
public interface OnItemLongClick {
    boolean onItemLongClick(int position);
}
