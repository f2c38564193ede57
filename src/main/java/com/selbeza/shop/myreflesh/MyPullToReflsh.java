/*
 * Extends SwipeRefreshLayout with a load-more callback. On inflation or attachment it searches its
 * children depth-first for the first RecyclerView or AbsListView and hooks that list's scroll
 * events. When the list cannot scroll further down and has at least one item, checkLoadMore sets
 * loadingMore and calls onLoadMore. loadingMore and the refreshing state both block further
 * load-more calls until refreshComplete clears them, and canChildScrollUp asks the found list, so
 * pull-down only starts at its top.
 */
package com.selbeza.shop.myreflesh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新、上拉加载更多的容器，内含一个 RecyclerView 或 ListView（可在子布局中）。
 * 下拉回调 onRefresh，列表滑到底部再上拉回调 onLoadMore；
 * 请求结束后调用 refreshComplete() 收起刷新状态（CommonUtils.refreshComplete）。
 */
public class MyPullToReflsh extends SwipeRefreshLayout {

    public interface onRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * While null, a pull-down only clears the spinner and load-more never fires.
     */
    private onRefreshListener mListener;
    /**
     * The list found by find(); once found it is not searched for again.
     */
    private View mList;
    /**
     * 是否可以上拉加载更多
     */
    private boolean enabledPullUp = true;
    /**
     * 正在加载更多，refreshComplete 之前不再回调 onLoadMore
     */
    private boolean loadingMore = false;

    public MyPullToReflsh(Context context) {
        this(context, null);
    }

    public MyPullToReflsh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super because this class's setOnRefreshListener takes the two-method
        // listener instead; the else branch keeps the spinner from staying on when no listener is
        // set.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    public void setOnRefreshListener(onRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 上拉加载更多开关
     */
    public void setEnabledPullUp(boolean enabled) {
        enabledPullUp = enabled;
    }

    /**
     * 下拉刷新开关
     */
    public void setEnabledPullowm(boolean enabled) {
        // Uses the layout's enabled flag, which SwipeRefreshLayout checks before starting a pull.
        setEnabled(enabled);
    }

    /**
     * 刷新或加载更多结束
     */
    public void refreshComplete() {
        setRefreshing(false);
        // Clearing this lets the next time the list reaches the bottom fire onLoadMore again.
        loadingMore = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also searched on attach, for a list that was not present at inflation; the early return
        // in findList keeps listeners from being added twice.
        findList();
    }

    private void findList() {
        if (mList != null) {
            return;
        }
        mList = find(this);
        // A found view that is not an AbsListView is a RecyclerView, since find returns nothing
        // else.
        if (mList instanceof AbsListView) {
            ((AbsListView) mList).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Checked when scrolling stops or a touch drag starts, so pulling up on a list
                    // already at its end still triggers.
                    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        } else if (mList != null) {
            ((RecyclerView) mList).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward content movement checks, so scrolling back up never loads
                    // more.
                    if (dy > 0) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Depth-first and the first match wins; a list nested in a child layout is found, and with
     * several lists only the first in child order is used.
     */
    private static View find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View list = find((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * 列表已到底部（不能再向上滚动内容）时回调 onLoadMore
     */
    private void checkLoadMore() {
        if (!enabledPullUp || loadingMore || isRefreshing() || mListener == null || mList == null) {
            return;
        }
        // The count comes from AbsListView.getCount or the RecyclerView adapter; a RecyclerView
        // without an adapter counts as 0.
        RecyclerView.Adapter adapter = mList instanceof RecyclerView ? ((RecyclerView) mList).getAdapter() : null;
        int count = mList instanceof AbsListView ? ((AbsListView) mList).getCount() : adapter == null ? 0 : adapter.getItemCount();
        // An empty list cannot scroll, so without this check onLoadMore would fire as soon as the
        // list was touched.
        if (count == 0) {
            return;
        }
        // canScrollVertically(1) is false at the bottom; e.g. with the last card fully shown, a
        // drag calls onLoadMore once and then waits for refreshComplete.
        if (!mList.canScrollVertically(1)) {
            loadingMore = true;
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean canChildScrollUp() {
        if (mList != null) {
            // True means the list is not at its top, so the drag scrolls the list instead of
            // starting a pull-down.
            return mList.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
