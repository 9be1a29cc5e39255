/*
 * Stand-in for the pull-to-refresh library's RecyclerView variant, which is not served here.
 * Written from this app's callers: a PullToRefreshBase holding a RecyclerView; scrolling down to
 * the last row asks for a pull-up load.
 */
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The xml attributes (id included) stay on this wrapper, not on the inner list.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // 滑到底部，上拉加载
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    onReachEnd();
                }
            }
        });
        return recyclerView;
    }
}
