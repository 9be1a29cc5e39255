/*
 * Runs a pull-to-refresh RecyclerView list for a list screen. init wires pull-down to a REFRESH
 * request and pull-up to a LOAD_MORE request through the presenter, then builds the layout manager
 * and adapter. Results come back through showDatas, loadMoreFinish, hasNoMoreDate and clear, which
 * edit the one mDatas list the adapter reads and end the pull indicator. setNumColumns must come
 * before init, and init before any data callback, because mContext and mAdapter are only set
 * there.
 */
package com.elvidex.tongduimall.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonAdapter;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListActivity、BaseListFragment 共用的列表逻辑：列表数据、Adapter、下拉刷新、上拉加载更多、列数
 */
public abstract class ListController<T> {

    //所在的界面：加载中、恢复界面、气泡提示
    private BaseView mView;
    private Context mContext;
    private BaseListPresenter mPresenter;
    //列表数据
    private List<T> mDatas = new ArrayList<>();
    /**
     * The adapter is built over the mDatas object itself, so that list is cleared and refilled in
     * place; assigning a new list to mDatas would leave the adapter showing the old rows.
     */
    private CommonAdapter<T> mAdapter;
    //列数，1 为普通列表，大于 1 为网格
    private int numColumns = 1;

    public ListController(BaseView view) {
        mView = view;
    }

    //绑定一行数据
    protected abstract void fitDates(ViewHolder helper, T item);

    //下拉刷新的列表
    protected abstract PullToRefreshRecyclerView getRecyclerView();

    //设置列数，要在 init() 之前调用
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    //界面创建后调用：打开下拉刷新、上拉加载，按列数和行布局 itemLayout 建好列表
    public void init(Context context, BaseListPresenter presenter, int itemLayout) {
        mContext = context;
        mPresenter = presenter;
        PullToRefreshRecyclerView recyclerView = getRecyclerView();
        // BOTH enables pull-down and pull-up; hasNoMoreDate later narrows this to pull-down only,
        // and showDatas restores it.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getListData(BaseListPresenter.RequestMode.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getListData(BaseListPresenter.RequestMode.LOAD_MORE);
            }
        });
        setRecyclerViewNumColumns(numColumns, itemLayout);
    }

    //切换列数：换 LayoutManager 并用行布局 itemLayout 重建 Adapter
    public void setRecyclerViewNumColumns(int numColumns, int itemLayout) {
        this.numColumns = numColumns;
        RecyclerView recyclerView = getRecyclerView().getRefreshableView();
        // One column gives a vertical LinearLayoutManager and two or more give a grid, e.g. 3
        // makes a three-column grid; 0 or a negative count also takes the linear branch.
        if (numColumns > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, numColumns));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // A new adapter is made on each call but over the same mDatas, so the rows already loaded
        // survive a column switch; convert forwards each row to fitDates.
        mAdapter = new CommonAdapter<T>(mContext, itemLayout, mDatas) {
            @Override
            protected void convert(ViewHolder holder, T t, int position) {
                fitDates(holder, t);
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    //请求列表数据；首次加载时先显示加载中页面
    public void getListData(BaseListPresenter.RequestMode mode) {
        if (mode == BaseListPresenter.RequestMode.FIRST) {
            mView.showLoading();
        }
        mPresenter.getListData(mode);
    }

    //首次加载、下拉刷新完成：换成新数据，重新打开上拉加载
    public void showDatas(List<T> list) {
        // Restoring the target view first removes any loading, empty or error page before the new
        // rows appear.
        mView.refreshView();
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        getRecyclerView().onRefreshComplete();
        // Re-opens pull-up, which an earlier hasNoMoreDate may have switched off, so a refreshed
        // list can page again.
        getRecyclerView().setMode(PullToRefreshBase.Mode.BOTH);
    }

    //加载更多完成
    public void loadMoreFinish(List<T> list) {
        // Appends instead of replacing, so a new page lands below the old one, e.g. 10 rows plus
        // 10 new ones give 20.
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        getRecyclerView().onRefreshComplete();
    }

    //没有更多数据，关闭上拉加载，下次刷新再打开
    public void hasNoMoreDate() {
        getRecyclerView().onRefreshComplete();
        getRecyclerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mView.showToast(mContext.getString(R.string.no_more_data));
    }

    //首次加载或刷新为空：清空列表，界面再显示空数据页面
    public void clear() {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        getRecyclerView().onRefreshComplete();
    }
}
