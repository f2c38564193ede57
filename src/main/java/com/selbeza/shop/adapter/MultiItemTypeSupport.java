package com.selbeza.shop.adapter;

/**
 * Lets a list choose a layout per item from position and data.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
