/*
 * Stand-in for the pull-to-refresh library's base view (com.handmark.pulltorefresh.library), which is
 * not served here. Written from this app's callers: only the mode, the two-way refresh listener,
 * getRefreshableView and onRefreshComplete. Pull-down is a support SwipeRefreshLayout around the
 * refreshable view; pull-up is reported by the subclass when its view reaches the end.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    //刷新方向
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    //下拉刷新 / 上拉加载 回调
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final SwipeRefreshLayout mSwipeLayout;
    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    //正在上拉加载
    private boolean mLoadingMore;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        mSwipeLayout = new SwipeRefreshLayout(context);
        mSwipeLayout.addView(mRefreshableView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down while a load-more is running is dropped.
                if (mLoadingMore || mOnRefreshListener2 == null) {
                    mSwipeLayout.setRefreshing(false);
                    return;
                }
                mOnRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
            }
        });
        setMode(mMode);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        mSwipeLayout.setEnabled(mode.permitsPullFromStart());
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mSwipeLayout.isRefreshing() || mLoadingMore;
    }

    /**
     * Starts a pull-down refresh from code: shows the spinner and calls onPullDownToRefresh.
     */
    public final void setRefreshing() {
        if (isRefreshing() || !mMode.permitsPullFromStart()) {
            return;
        }
        mSwipeLayout.setRefreshing(true);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    //刷新/加载完成
    public final void onRefreshComplete() {
        mSwipeLayout.setRefreshing(false);
        mLoadingMore = false;
    }

    /**
     * Called by the subclass when its view has been scrolled to the end: starts a pull-up load if
     * the mode allows it and nothing is loading.
     */
    protected final void onReachEnd() {
        if (!mMode.permitsPullFromEnd() || isRefreshing() || mOnRefreshListener2 == null) {
            return;
        }
        mLoadingMore = true;
        mOnRefreshListener2.onPullUpToRefresh(this);
    }
}
