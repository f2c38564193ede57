/*
 * A FrameLayout subclass that adds nothing beyond the constructor used when inflating from XML.
 */
package com.selbeza.shop.widget.superrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可侧滑的列表项布局（仅 SwipeItemManagerInterface 引用其类型）
 */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
