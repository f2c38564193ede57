/*
 * Single-method callback through which a list asks its owner for more items.
 */
package com.selbeza.shop.widget.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos);
}
