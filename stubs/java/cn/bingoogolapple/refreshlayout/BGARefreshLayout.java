// Stand-in for BGARefreshLayout (an outside UI library): a small working vertical container; pulling down at the top
// refreshes, scrolling a RecyclerView child to its end loads more, and both call the delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Only a plain LinearLayout with no refresh header, loading footer or animation, unlike the
 * library, which draws them. Here a refresh starts only when a pull past the touch slop from the
 * top is released, and endRefreshing just clears a flag.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true when it starts loading more (endLoadingMore then ends it) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    private float mDownY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    private void beginRefreshing() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mRefreshing = false;
    }

    private void beginLoadingMore() {
        if (mLoadingMore || mRefreshing || mDelegate == null) {
            return;
        }
        mLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endLoadingMore() {
        mLoadingMore = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - mDownY > mTouchSlop && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY > mTouchSlop) {
            beginRefreshing();
        }
        return true;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
