/*
 * A vertical LinearLayoutManager that measures a wrap_content RecyclerView to its full content and
 * does not scroll it.
 */
package com.selbeza.shop.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 垂直列表的LayoutManager：RecyclerView为wrap_content时按全部条目的高度测量，列表本身不滚动
 * （DoHurryActivity 的理由列表放在“其他”一行的上面）
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false leaves vertical drags to the enclosing container.
        return false;
    }
}
